/*
 * One survey entry: nullable title, description and link, each read by Gson from its key.
 */
package survey

import com.google.gson.annotations.SerializedName

data class SytarexResponse (

    @SerializedName("titulo")
    val title: String?,

    @SerializedName("descricao")
    val description: String?,

    @SerializedName("linkPesquisa")
    val link: String?)
