/*
 * Gson reply grouping a SearchNpsResponse, a SytarexResponse list and a link string, all nullable.
 */
package survey

import com.google.gson.annotations.SerializedName

data class GetSearchResponse (

@SerializedName("pesquisaNps")
val searchNps: SearchNpsResponse?,

@SerializedName("pesquisaCliente")
val sytarex: List<SytarexResponse>?,

@SerializedName("linkPesquisaFaq")
val researchLink: String?)
