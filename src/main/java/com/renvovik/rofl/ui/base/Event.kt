package com.renvovik.rofl.ui.base

/**
 * Wraps a value sent through LiveData so that it is handled only once. Callers read it both as
 * getContentIfNotHandled() and as contentIfNotHandled. T is covariant, so an Event<User> also
 * serves where an Event<User?> is expected.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    /**
     * Returns the content the first time, null after that.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandled") get() = getContentIfNotHandled()
}
