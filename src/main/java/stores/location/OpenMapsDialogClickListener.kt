/*
 * Dialog button handler that logs a "how to get" event, then opens a navigation chooser toward the
 * clicked marker. Any failure shows a generic sheet and is reported.
 */
package stores.location

import android.content.DialogInterface
import br.com.garnovel.feature_home.stores.StoresLocationFragment
import com.artech.eaplic.garnovel.R
import com.google.android.gms.maps.model.Marker

class OpenMapsDialogClickListener(
    private val fragment: StoresLocationFragment,
    private val marker: Marker
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // The event is logged even if opening the navigation app fails.
        fragment.trackEvent("stores_location", "how_to_get")

        // requireContext throws IllegalStateException on a detached fragment, and startActivity
        // can throw too; both land in the catch.
        try {
            val context = fragment.requireContext()
            val position =  marker.position
            openNavigationApp(context =  context, position =  position)
        } catch (e: Exception) {
            fragment.showGenericSheet(
                description = fragment.getString(R.string.cannot_open_maps_app),
                genericButtonText = ""
            )
            fragment.reportError(e)
        }
    }
}
