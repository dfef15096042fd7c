/*
 * Pairs a numeric reason code with its text.
 */
package api.reason

import com.google.gson.annotations.SerializedName

data class ReasonsResponse(
    @SerializedName(value = "codigo") var code: Int = 0,
    @SerializedName(value = "motivo") var reason: String
)
