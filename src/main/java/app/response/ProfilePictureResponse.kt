/*
 * Gson-mapped result of a profile picture request, with a success flag and an optional image URL.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class ProfilePictureResponse(

    @SerializedName("sucesso")
    val success: Boolean = false,

    @SerializedName("urlImagemPerfil")
    val imageUrl: String? = null

)
