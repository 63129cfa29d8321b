package com.renvovik.rofl.ui.main.home

/**
 * These are top-level, so one shared copy outlives every fragment instance.
 */
var isUpdatingInteractions = false
var allInteractionVideoIdArray: MutableList<String> = ArrayList()
var allInteractionStatusArray: MutableList<Int> = ArrayList()
var interactionVideoIdArray: MutableList<String> = ArrayList()
var interactionStatusArray: MutableList<Int> = ArrayList()
