/*
 * Gson request body naming a service by Long id and a cancellation reason by Int id, with a
 * nullable observation.
 */
package app.service2

import com.google.gson.annotations.SerializedName

data class CancelServiceRequest(
    @SerializedName("idServico")
    val idService: Long,
    @SerializedName("idMotivoCancelamento")
    val idCancellationReason: Int,
    @SerializedName("observacao")
    val observation: String?
)
