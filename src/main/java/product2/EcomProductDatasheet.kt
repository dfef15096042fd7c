package product2

import com.google.gson.annotations.SerializedName

/**
 * The datasheet of an [EcomProduct]: a title, a description and its named attributes.
 */
data class EcomProductDatasheet(
    @SerializedName(value = "titulo")
    val title: String? = null,

    @SerializedName(value = "descricao")
    val description: String? = null,

    @SerializedName(value = "atributos")
    val attributes: List<EcomProductAttribute> = emptyList()
)
