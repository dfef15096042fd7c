package br.com.garnovel.feature_home.stores

import android.Manifest
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stores.location.LocationViewModel

/**
 * Job 33: the store locations map, with the stores of the app's server, from the card tab of a CPF with no account. The
 * map asks for the location: its information sheet, then the system's request; once granted the map needs Google Play
 * services, which this host lacks, and says so.
 */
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

        val sheet = (map.childFragmentManager.findFragmentByTag("PermissionInfoDialog") as DialogFragment).dialog!!.window!!.decorView
        Screen.click(sheet, activity.getString(R.string.continue_button))
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.toList().toString(), Manifest.permission.ACCESS_COARSE_LOCATION in request.requestedPermissions)
        // Both location permissions go out in one request, so the precise one is asked for too.
        assertTrue(request.requestedPermissions.toList().toString(), Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
        // The customer allows the location (the system's answer to the request).
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(activity.application).grantPermissions(*location)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        Screen.settle(root)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.maps_google_api_not_available_text), alert.findViewById<TextView>(android.R.id.message)!!.text)
    }
}
