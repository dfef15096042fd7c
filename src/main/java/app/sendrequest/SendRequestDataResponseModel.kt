package app.sendrequest

import com.google.gson.annotations.SerializedName

data class SendRequestDataResponseModel (

    @SerializedName("Mensagem")
    private val mensagem: String?,
    @SerializedName("idSolicitacao")
    private val idRequest: Int?
) {
    fun getIdRequest(): Int? {
        return idRequest
    }
}
