package stores.location

import callbacks.LocationUpdatesCallback
import com.google.android.gms.location.LocationResult

/**
 * Wraps an optional result handler in a LocationUpdatesCallback, and the handler may be null.
 */
class LocationResultCallback(val callback: ((LocationResult) -> Unit)?) : LocationUpdatesCallback()
