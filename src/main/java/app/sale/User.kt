/*
 * Wraps the user code sent under key codigoUsuario, which may be null.
 */
package app.sale

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("codigoUsuario")
    val userCode: String?
)
