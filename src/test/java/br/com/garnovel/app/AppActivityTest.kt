package br.com.garnovel.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 0: the program's start, BaseApplication then AppActivity, with its bottom navigation and deep links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class AppActivityTest {

    @After
    fun stopModules() {
        stopKoin()
    }

    private fun start(intent: Intent): AppActivity {
        val activity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun shownDestination(activity: AppActivity): Int? =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.navController.currentDestination?.id

    @Test
    fun startsOnTheMyAccountTabWhichSendsAGuestToSignIn() {
        val activity = start(Intent(Intent.ACTION_MAIN))

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(4, bottomNavigation.menu.size())
        assertEquals(R.id.my_account_navigation, bottomNavigation.selectedItemId)
        assertEquals(R.id.accessMyAccountFragment, shownDestination(activity))
    }

    @Test
    fun destinationShoppingOpensTheShoppingTab() {
        val first = start(Intent(Intent.ACTION_VIEW, Uri.parse("garnovel://app/open?destination=shopping")))
        val deepLink = shadowOf(first.application).nextStartedActivity

        val activity = start(deepLink)

        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(R.id.shopping_navigation, bottomNavigation.selectedItemId)
        assertEquals(R.id.shoppingFragment, shownDestination(activity))
    }
}
