/*
 * Centers the stores map on the device location at zoom 9. A known location moves the camera at
 * once. Otherwise the handler subscribes to location updates on the main looper and moves to the
 * first non-null fix in each batch. The callback is kept on the fragment, and onLocationResolved
 * runs after either path.
 */
package stores.location

import android.location.Location
import android.os.Looper
import br.com.garnovel.feature_home.stores.StoresLocationFragment
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng

/**
 * Takes a possibly null location; a null skips the camera move and registers for location
 * updates instead.
 */
class StoresLocationHandler(private val storesFragment: StoresLocationFragment) :
    (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            val latlang = LatLng(location.latitude, location.longitude)
            storesFragment.moveCamera(latlang, 9.0F)
        } else {
            val updateHandler: (LocationResult?) -> Unit = handler@{ result ->
                result ?: return@handler
                // Only the first non-null location in a batch moves the camera, and the break
                // skips the rest of that batch.
                for (location in result.locations) {
                    if (location != null) {
                        val lng = LatLng(location.latitude, location.longitude)
                        storesFragment.moveCamera(lng, 9.0f)
                        break
                    }
                }
            }
            val request = LocationRequest.create().apply {
                priority = 100
                // Updates are requested every 20000 ms, which puts them 20 seconds apart.
                interval = 20000L
            }
            val locationCallback = LocationResultCallback(updateHandler)
            storesFragment.locationCallback = locationCallback
            storesFragment.locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        }
        // This runs on both paths, so on the null path it fires before any update has arrived.
        storesFragment.onLocationResolved()
    }
}
