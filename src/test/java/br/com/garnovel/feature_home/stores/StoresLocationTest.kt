package br.com.garnovel.feature_home.stores

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stores.location.LocationViewModel

/** Job 33: the store locations map, with the stores of the app's server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class StoresLocationTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun theMapShowsTheServersStores() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The my-account graph, shown first, includes the map as the services list's stores.
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
            .navController.navigate(com.artech.eaplic.garnovel.R.id.stores_navigation)

        val texts = Screen.texts(activity.window.decorView)
        val map = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.childFragmentManager.primaryNavigationFragment as StoresLocationFragment
        assertTrue(texts.toString(), activity.getString(com.artech.eaplic.garnovel.R.string.store_title) in texts)
        assertEquals(3, ViewModelProvider(map)[LocationViewModel::class.java].stores.value.data?.size)
    }
}
