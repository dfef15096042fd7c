/*
 * Reads the last known location from one provider and reverse-geocodes it into a LocationSnapshot
 * of coordinates, accuracy and address parts. lastLocation first stores the coordinates in fields,
 * and firstAddress reads those fields for every address lookup, so they must be set before any
 * helper runs. The provider name is produced at runtime by the companion's decode routine, which
 * uses reflectively loaded helpers cached across calls. Any exception turns the whole result into
 * null.
 */
package io.unico.sdk.capture

import android.annotation.SuppressLint
import android.graphics.ImageFormat
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method

internal class LocationResolver(
    private val locationManager: LocationManager,
    private val geocoder: Geocoder,
) : SuspendTask {

    private var longitude: Double = 0.0
    private var latitude: Double = 0.0

    @SuppressLint("MissingPermission")
    override suspend fun lastLocation(): LocationSnapshot? {
        return try {
            // The provider name comes from decode, and intern returns the pooled instance of that
            // string.
            val lastLocation = locationManager
                .getLastKnownLocation(decode("", -ImageFormat.getBitsPerPixel(0)).intern())

            // These fields must be updated before the address helpers run, because firstAddress
            // reads them. With no known location both become 0.0, so geocoding queries the point
            // 0,0.
            latitude = lastLocation?.latitude ?: 0.0
            longitude = lastLocation?.longitude ?: 0.0
            // These locals shadow the fields and stay null when no location is known, so the
            // snapshot reports missing coordinates as null rather than 0.0.
            val latitude = lastLocation?.latitude
            val longitude = lastLocation?.longitude
            val altitude = lastLocation?.altitude
            val accuracy = lastLocation?.accuracy?.toDouble()
            // Each address helper calls firstAddress on its own, so the geocoder is queried five
            // times per snapshot.
            val subAdminArea = subAdminArea()
            val adminArea = adminArea()
            val countryName = countryName()
            val postalCode = postalCode()
            val addressLabel = addressLine()
            LocationSnapshot(
                latitude = latitude,
                longitude = longitude,
                altitude = altitude,
                accuracy = accuracy,
                city = subAdminArea,
                state = adminArea,
                country = countryName,
                postalCode = postalCode,
                addressLabel = addressLabel,
                neighbourhood = "",
                geoHash = ""
            )
        } catch (e: java.lang.Exception) {
            // Any Exception yields null instead of a partial snapshot. This covers a
            // SecurityException when location permission is absent, and a geocoder failure or null
            // result in firstAddress.
            null
        }
    }

    private fun subAdminArea(): String? {
        return firstAddress()?.subAdminArea
    }

    private fun postalCode(): String? {
        val address = firstAddress() ?: return null

        return address.postalCode
    }

    private fun addressLine(): String? {
        val address = firstAddress() ?: return null

        return address.getAddressLine(0)
    }

    private fun countryName(): String? = firstAddress()?.countryName

    private fun adminArea(): String? {
        val address = firstAddress() ?: return null

        return address.adminArea
    }

    @Suppress("DEPRECATION")
    private fun firstAddress(): Address? {
        // Requests at most one result for the stored coordinates, and an empty result list gives
        // null.
        return geocoder.getFromLocation(latitude, longitude, 1)!!.firstOrNull()
    }

    companion object {
        /**
         * Combined by xor with a second constant to seed CipherState.prepare, and also passed
         * unchanged to every per-character helper call.
         */
        private const val CIPHER_KEY = 2440911002028755782L

        // Decodes an encoded string character by character through reflectively loaded helpers;
        // the first four characters of the decoded buffer are a prefix and are dropped.
        private fun decode(encoded: String, offset: Int): String {
            val chars = encoded.toCharArray()
            val cipher = CharCipher()
            val decoded = io.unico.sdk.capture.CipherState.prepare(CIPHER_KEY xor 0x27afa5817d7ba9bL, chars, offset)
            // Decoding starts at index 4 because the first four characters form the xor pad. Each
            // later character is mixed with the one at index % 4, so index 9 pairs with index 1.
            cipher.index = 4
            while (cipher.index < decoded.size) {
                val index = cipher.index
                val position = index - 4
                // position is the character's zero-based offset within the returned string, since
                // that string starts at buffer index 4.
                cipher.position = position
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val methodCache = ReflectionCache.methodCache
                val decodedChar = try {
                    // The resolved Method is cached under a fixed id, so the reflective class load
                    // and getMethod run only once. Every later character and call reuses it.
                    var method = methodCache[308283771]
                    if (method == null) {
                        val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val realtimeNanosAgain = SystemClock.elapsedRealtimeNanos()
                        val cpuTime = Process.getElapsedCpuTime()
                        val loadedClass = ReflectionCache.loadClass(
                            (java.lang.Long.signum(realtimeNanos) - 1).toChar(),
                            java.lang.Long.signum(realtimeNanosAgain) + 67,
                            208 - java.lang.Long.signum(cpuTime)
                        ) as Class<*>
                        method = loadedClass.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        methodCache[308283771] = method
                    }
                    (method as Method).invoke(null, mixed, position.toLong(), CIPHER_KEY) as Char
                } catch (e: Throwable) {
                    // Reflective invocation wraps a helper's exception, and rethrowing the cause
                    // surfaces the helper's own exception.
                    throw e.cause ?: e
                }
                // Indices 0 to 3 are never overwritten, so the pad stays intact for every later
                // character.
                decoded[index] = decodedChar
                // Nothing else in the loop changes cipher.index, so the loop can only advance
                // through this helper receiving the CharCipher state.
                try {
                    var method = methodCache[220702380]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.indexOf("", "") + 43018).toChar(),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 90,
                            73 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[220702380] = method
                    }
                    (method as Method).invoke(null, cipher, cipher)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded, 4, decoded.size - 4)
        }
    }
}
