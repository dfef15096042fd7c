/*
 * Gson-mapped minimum Android app version, left null when the response omits it.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class MinVersionAppResponse(
    @SerializedName("android")
    val minVersion: Int? = null
)
