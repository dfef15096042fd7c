/*
 * Gson-mapped body for submitting a product assessment: code, grade, title, description, and an
 * optional image sent as a name plus Base64 text. Every field is nullable.
 */
package product2

import com.google.gson.annotations.SerializedName

data class ProductAssessmentPostRequest(
    @SerializedName(value = "codigoProduto")
    val productCode: String? = null,

    @SerializedName(value = "nota")
    val grade: Int? = null,

    @SerializedName(value = "titulo")
    val title: String? = null,

    @SerializedName(value = "descricao")
    val description: String? = null,

    @SerializedName(value = "nomeImagem")
    val imageName: String? = null,

    @SerializedName(value = "imagemBase64")
    val imageBase64: String? = null
)
