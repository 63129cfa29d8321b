/*
 * Launches the app and switches to each bottom tab in turn. The screen each switch returns must be
 * of that tab's fragment class and have a shown view; home comes last, after all the others.
 */
package com.renvovik.rofl

import com.renvovik.rofl.ui.main.favorite.FavoriteFragment
import com.renvovik.rofl.ui.main.home.HomeFragment
import com.renvovik.rofl.ui.main.live.LiveFragment
import com.renvovik.rofl.ui.main.search.SearchFragment
import com.renvovik.rofl.ui.main.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherOpensSignInThenMainScreenWhoseTabsShowTheirOwnScreens() {
        val main = launch()
        val tabs = listOf(
            R.id.nav_search to SearchFragment::class.java,
            R.id.nav_fav to FavoriteFragment::class.java,
            R.id.nav_live to LiveFragment::class.java,
            R.id.nav_setting to SettingFragment::class.java,
            R.id.nav_home to HomeFragment::class.java
        )
        // Tabs run in list order, so each check also covers leaving the previous tab.
        for ((item, screen) in tabs) {
            val shown = main.tab(item)
            assertEquals(screen, shown.javaClass)
            assertTrue(shown.requireView().isShown)
        }
    }
}
