package com.renvovik.rofl.common

import android.content.Context
import android.content.SharedPreferences
import android.util.Patterns
import com.google.gson.Gson
import com.renvovik.rofl.model.User

/**
 * The signed-in user and the saved credentials, kept in SharedPreferences so they outlive the
 * process. Each value is read from the preferences every time, so it is never stale. Callers use
 * both forms, CommonUtils.user and CommonUtils.getUser(), hence the JvmName on the getters.
 */
object CommonUtils {
    private val prefs: SharedPreferences
        get() = Application.getInstance().getSharedPreferences("rofl", Context.MODE_PRIVATE)

    /**
     * An empty User (id "") when none is saved.
     */
    val user: User
        @JvmName("user") get() = Gson().fromJson(prefs.getString("user", null), User::class.java) ?: User()

    val savedEmail: String
        @JvmName("savedEmail") get() = prefs.getString("email", "") ?: ""

    val savedPassword: String
        @JvmName("savedPassword") get() = prefs.getString("password", "") ?: ""

    fun getUser(): User = user

    fun getSavedEmail(): String = savedEmail

    fun getSavedPassword(): String = savedPassword

    fun saveUser(user: User) {
        prefs.edit().putString("user", Gson().toJson(user)).apply()
    }

    fun saveEmailandPassword(email: String, password: String) {
        prefs.edit().putString("email", email).putString("password", password).apply()
    }

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun saveBooleanValue(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
