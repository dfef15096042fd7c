/*
 * Gson model for a named item with code, id, category code, situation and description, where every
 * field may be null.
 */
package app.faq.model

import com.google.gson.annotations.SerializedName

data class TalnoToResponse(
    @SerializedName("nome") var name: String?,
    @SerializedName("codigo") var code: Int?,
    @SerializedName("id") var id: Int?,
    @SerializedName("codigoCategoria") var categoryCode: Int?,
    @SerializedName("situacao") var situation: Int?,
    @SerializedName("descricao") var description: String?
)
