package com.renvovik.rofl

import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvovik.rofl.ui.SplashActivity
import com.renvovik.rofl.ui.login.LoginActivity
import com.renvovik.rofl.ui.main.MainActivity
import com.renvovik.rofl.ui.main.favorite.FavoriteFragment
import com.renvovik.rofl.ui.main.home.HomeFragment
import com.renvovik.rofl.ui.main.live.LiveFragment
import com.renvovik.rofl.ui.main.search.SearchFragment
import com.renvovik.rofl.ui.main.setting.SettingFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before
    fun backend() = Backend.start()

    @Test
    fun launcherOpensSignInThenMainScreenWhoseTabsShowTheirOwnScreens() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val toLogin = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        val toMain = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!
        val tabs = listOf(
            R.id.nav_search to SearchFragment::class.java,
            R.id.nav_fav to FavoriteFragment::class.java,
            R.id.nav_live to LiveFragment::class.java,
            R.id.nav_setting to SettingFragment::class.java,
            R.id.nav_home to HomeFragment::class.java
        )
        for ((item, screen) in tabs) {
            bar.selectedItemId = item
            waitUntil { main.supportFragmentManager.primaryNavigationFragment is NavHostFragment }
            val host = main.supportFragmentManager.primaryNavigationFragment as NavHostFragment
            assertEquals(screen, host.childFragmentManager.primaryNavigationFragment?.javaClass)
            assertEquals(true, host.requireView().isShown)
        }
    }
}
