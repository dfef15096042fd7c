/*
 * Request body that Gson serializes with the card password under the "senha" key.
 */
package card.verification

import com.google.gson.annotations.SerializedName

data class VerifyCardPasswordRequest (
    @SerializedName("senha")
    val password: String
)
