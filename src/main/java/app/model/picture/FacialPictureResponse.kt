/*
 * Gson reads an image URL and guid from the "imagemUrl" and "guid" keys.
 */
package app.model.picture

import com.google.gson.annotations.SerializedName

data class FacialPictureResponse(
    @SerializedName("imagemUrl")
    val imageUrl:String = "",
    @SerializedName("guid")
    val guid:String = ""
)
