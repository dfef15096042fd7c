/*
 * Device identifier, model and IP, each a required non-null string with no default.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("identificador") val identifier: String,
    @SerializedName("modelo") val model: String,
    @SerializedName("ip") val ip: String
)
