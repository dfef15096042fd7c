package product2

import com.google.gson.annotations.SerializedName

/**
 * One name and value line of a product's datasheet.
 */
data class EcomProductAttribute(
    @SerializedName(value = "nome")
    val name: String? = null,

    @SerializedName(value = "valor")
    val value: String? = null
)
