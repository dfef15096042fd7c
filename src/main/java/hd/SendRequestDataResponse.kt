package hd

import com.google.gson.annotations.SerializedName

/** Answer to a card request: a message and the request's id. */
data class SendRequestDataResponse(
    @SerializedName("Mensagem")
    val message: String?,
    @SerializedName("idSolicitacao")
    val requestId: Int?
)
