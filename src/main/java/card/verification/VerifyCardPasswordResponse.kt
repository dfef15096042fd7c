/*
 * Card password check result that Gson reads from the "situacao" and "mensagem" JSON keys.
 */
package card.verification

import com.google.gson.annotations.SerializedName

data class VerifyCardPasswordResponse (
    @SerializedName("situacao")
    val situation: String,
    @SerializedName("mensagem")
    val message: String
)
