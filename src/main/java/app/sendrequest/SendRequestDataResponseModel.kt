/*
 * Gson maps the JSON keys Mensagem and idSolicitacao onto these nullable fields; missing keys
 * leave null.
 */
package app.sendrequest

import com.google.gson.annotations.SerializedName

data class SendRequestDataResponseModel (

    @SerializedName("Mensagem")
    private val mensagem: String?,
    @SerializedName("idSolicitacao")
    val idRequest: Int?
)
