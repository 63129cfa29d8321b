package com.renvovik.rofl.extension

import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each tab its own NavHostFragment, one per graph in navGraphIds, so each tab keeps its own
 * back stack. A graph's id must equal its menu item's id. Only the selected tab's host is
 * attached; the others are detached, which keeps their back stacks. The returned LiveData holds
 * the selected tab's NavController. onItemSelected is called with each item the user selects.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    onItemSelected: (MenuItem) -> Unit
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    // graph id (= menu item id) -> the tag of that tab's NavHostFragment
    val tags = mutableMapOf<Int, String>()

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        val navHostFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                // commitNow, so the host has created its NavController and graph below
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        tags[navHostFragment.navController.graph.id] = tag
    }

    fun select(itemId: Int) {
        val transaction = fragmentManager.beginTransaction()
        tags.forEach { (graphId, tag) ->
            val navHostFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment
            if (graphId == itemId) {
                transaction.attach(navHostFragment).setPrimaryNavigationFragment(navHostFragment)
                selectedNavController.value = navHostFragment.navController
            } else {
                transaction.detach(navHostFragment)
            }
        }
        transaction.commitNow()
    }

    setOnItemSelectedListener { item ->
        select(item.itemId)
        onItemSelected(item)
        true
    }

    select(selectedItemId)

    // A deep link opens the tab whose graph handles it.
    tags.forEach { (graphId, tag) ->
        val navHostFragment = fragmentManager.findFragmentByTag(tag) as NavHostFragment
        if (navHostFragment.navController.handleDeepLink(intent) && selectedItemId != graphId) {
            selectedItemId = graphId
        }
    }

    return selectedNavController
}
