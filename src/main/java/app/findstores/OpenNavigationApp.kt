/*
 * Starts navigation to fixed coordinates, offering Google Maps and Waze through a system chooser
 * titled with the app name. Any failure shows a short toast.
 */
package app.findstores

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import br.com.garnovel.feature_my_account.find_store.FindStoreViewModel
import com.artech.eaplic.garnovel.R
import com.google.android.gms.maps.model.LatLng

public final class OpenNavigationApp(public val viewModel: FindStoreViewModel, public val latitude: Double, public val longitude: Double) : () -> Unit {
    override fun invoke() {
        val destination = LatLng(this.latitude, this.longitude)
        try {
            // Without a context the chooser title is empty, and the safe call below then skips
            // startActivity.
            val app_name = this.viewModel.state.screen.context?.getString(R.string.app_name) ?: ""
            // For example, latitude -23.5 and longitude -46.6 give
            // google.navigation:q=-23.5,-46.6.
            val gmmIntentUri = "google.navigation:q=${destination.latitude},${destination.longitude}"
            val mapIntent = Intent("android.intent.action.VIEW", Uri.parse(gmmIntentUri))
            .setPackage("com.google.android.apps.maps")
            val wazeIntent = Intent("android.intent.action.VIEW", Uri.parse("waze://?ll=${destination.latitude}, ${destination.longitude}&navigate=yes"))
            .setPackage("com.waze")
            val chooser = Intent.createChooser(mapIntent, app_name)
            // EXTRA_INITIAL_INTENTS puts the Waze intent in the chooser as an extra choice beside
            // mapIntent.
            chooser.putExtra("android.intent.extra.INITIAL_INTENTS", arrayOf(wazeIntent))
            this.viewModel.state.screen.context?.startActivity(chooser)
        } catch (e: Exception) {
            Toast.makeText(this.viewModel.state.screen.context, this.viewModel.state.screen.getString(R.string.cannot_open_maps_app), 0)
            .show()
        }

    }
}
