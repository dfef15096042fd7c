package br.com.garnovel.feature_home.stores

import com.artech.eaplic.garnovel.R
import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.Marker
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// Reference to StoresLocationFragment.promptHowGetGMaps: asks whether to show how to get to the tapped store marker.
class MarkerPromptHandler(
    private val storesLocationFragment: StoresLocationFragment
) : (Marker) -> Unit {

    override fun invoke(marker: Marker) {
        // requireContext throws IllegalStateException if the fragment is detached when the marker
        // is tapped.
        val alertDialogBuilder = MaterialAlertDialogBuilder(storesLocationFragment.requireContext())
        alertDialogBuilder.setTitle(storesLocationFragment.getString(R.string.want_know_how_get_there_title))
        alertDialogBuilder.setMessage(storesLocationFragment.getString(R.string.want_know_how_get_there_description))
        // The tapped marker goes to this listener, so each dialog acts on the marker that opened
        // it.
        alertDialogBuilder.setPositiveButton(storesLocationFragment.getString(R.string.how_get)) { _, _ ->
            showDirections(marker)
        }
        alertDialogBuilder.setNegativeButton(storesLocationFragment.getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialogBuilder.show()
    }

    /**
     * Opens the directions to the marker's store in Google Maps (or the browser when the app is
     * missing).
     */
    private fun showDirections(marker: Marker) {
        val position = marker.position
        val uri = Uri.parse(
            "https://www.google.com/maps/dir/?api=1&destination=${position.latitude},${position.longitude}"
        )
        storesLocationFragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
