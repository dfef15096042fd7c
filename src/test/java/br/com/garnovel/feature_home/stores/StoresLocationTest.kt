package br.com.garnovel.feature_home.stores

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stores.location.LocationViewModel

/** Job 33: the store locations map, with the stores of the app's server. */
class StoresLocationTest : AppTestBase() {
    @Test
    fun theMapShowsTheServersStores() {
        // The my-account graph, shown first, includes the map as the services list's stores.
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
            .navController.navigate(com.artech.eaplic.garnovel.R.id.stores_navigation)

        val texts = Screen.texts(root)
        val map = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.childFragmentManager.primaryNavigationFragment as StoresLocationFragment
        assertTrue(texts.toString(), activity.getString(com.artech.eaplic.garnovel.R.string.store_title) in texts)
        assertEquals(3, ViewModelProvider(map)[LocationViewModel::class.java].stores.value.data?.size)
    }
}
