package stores.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Wraps an optional result handler in a LocationCallback, and the handler may be null.
 */
class LocationResultCallback(val callback: ((LocationResult) -> Unit)?) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        callback?.invoke(result)
    }
}
