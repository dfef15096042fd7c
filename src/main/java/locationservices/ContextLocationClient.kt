package locationservices

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task

/**
 * The fused location provider of the given context. Callers check the location permissions
 * before asking for a location.
 */
class ContextLocationClient(context: Context) {
    private val client = LocationServices.getFusedLocationProviderClient(context)

    /** The last known location; the task's result is null when none is known. */
    @SuppressLint("MissingPermission")
    fun requestLocation(): Task<Location> = client.lastLocation
}
