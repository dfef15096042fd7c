/*
 * Gson model for one brand entry with its nested list of companies, where any key missing from the
 * JSON stays null.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

data class GetTalvaLiaResponse(
    @field:SerializedName("idMarca")
    var idBrand: String? = null,

    @field:SerializedName("nome")
    var name: String? = null,

    @field:SerializedName("logo")
    var logo: String? = null,

    @field:SerializedName("empresas")
    var companies: List<TalvaLiaCompanyResponse>? = null,

    @field:SerializedName("favorito")
    var favorite: Boolean? = null,

    @field:SerializedName("detalhesPrograma")
    var urlDetails: String? = null
)
