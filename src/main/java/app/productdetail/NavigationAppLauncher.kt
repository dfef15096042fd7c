/*
 * Opens turn-by-turn navigation to fixed coordinates through a chooser aimed at Google Maps, with
 * Waze added as an extra entry. Any exception thrown while building or starting the chooser is
 * reported with a short toast instead of reaching the caller.
 */
package app.productdetail

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.artech.eaplic.garnovel.R
import com.google.android.gms.maps.model.LatLng

internal class NavigationAppLauncher(
    private val fragment: BaseProductDetailFragment,
    private val latitude: Double,
    private val longitude: Double
) : Function0<Unit> {

    override fun invoke() {
        val latLng = LatLng(latitude, longitude)
        try {
            // With no context the chooser title falls back to an empty string.
            val appName = fragment.context?.getString(R.string.app_name) ?: ""
            val tripUrl = "waze://?ll=${latLng.latitude}, ${latLng.longitude}&navigate=yes"
            val wazeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(tripUrl)).setPackage("com.waze")
            val gmmIntentUri = Uri.parse("google.navigation:q=${latLng.latitude},${latLng.longitude}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).setPackage("com.google.android.apps.maps")
            // Google Maps is the chooser's target; Waze is offered as an extra entry
            Intent.createChooser(mapIntent, appName).apply {
                putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(wazeIntent))
            }.also {
                // If the fragment has no context, nothing is started and no toast appears either,
                // because no exception is thrown.
                fragment.context?.startActivity(it)
            }
        } catch (e: Exception) {
            // Uses the same possibly null context, so the toast depends on the fragment still
            // being attached.
            Toast.makeText(
                fragment.context, fragment.getString(R.string.cannot_open_maps_app), Toast.LENGTH_SHORT
            ).show()
        }
    }
}
