/*
 * Carries one required hash, which Gson serializes under the key hash.
 */
package app.renegotiation

import com.google.gson.annotations.SerializedName

data class ImplementRenegotiationRequest (
    @SerializedName("hash")
    val hash: String
)
