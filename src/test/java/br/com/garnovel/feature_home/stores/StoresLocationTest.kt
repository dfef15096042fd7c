package br.com.garnovel.feature_home.stores

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stores.location.LocationViewModel

/** Job 33: the store locations map, with the stores of the app's server, from the card tab of a CPF with no account. */
class StoresLocationTest : AppTestBase() {
    @Test
    fun theMapShowsTheServersStores() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "39053344705")
        click(R.string.continue_button)
        click(R.string.find_stores)

        val texts = Screen.texts(root)
        val map = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.childFragmentManager.primaryNavigationFragment as StoresLocationFragment
        assertTrue(texts.toString(), activity.getString(R.string.store_title) in texts)
        assertEquals(3, ViewModelProvider(map)[LocationViewModel::class.java].stores.value.data?.size)
    }
}
