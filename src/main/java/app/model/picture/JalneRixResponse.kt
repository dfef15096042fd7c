/*
 * Holds the same image URL and guid pair; Gson also accepts the capitalised keys "ImagemUrl" and
 * "Guid" when reading.
 */
package app.model.picture

import com.google.gson.annotations.SerializedName

data class JalneRixResponse(

    @SerializedName(alternate = ["ImagemUrl"], value = "imagemUrl")
    val imageUrl: String = "",

    @SerializedName(alternate = ["Guid"], value = "guid")
    val guid: String = ""

)
