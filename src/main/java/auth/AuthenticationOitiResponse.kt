/*
 * Gson response type whose JSON field chave is read into key.
 */
package auth

import com.google.gson.annotations.SerializedName

data class AuthenticationOitiResponse(
    @SerializedName("chave")
    val key: String? = null
)
