package zenrerix

import com.google.gson.annotations.SerializedName

/**
 * One winner of a service's lucky-number draw, as ServiceWebService.getLuckyNumberInfo answers
 * it: the draw's date and number, the winner, the service's label, the winning number and the
 * branch.
 */
data class LuckyNumberWinner(
    @SerializedName(value = "dataSorteio")
    val date: String? = null,

    @SerializedName(value = "numeroSorteio")
    val drawingNumber: Int? = null,

    @SerializedName(value = "nomeGanhador")
    val winnerName: String? = null,

    @SerializedName(value = "servico")
    val service: String? = null,

    @SerializedName(value = "numeroGanhador")
    val winningNumber: Int? = null,

    @SerializedName(value = "idFilial")
    val idBranch: Int? = null,

    @SerializedName(value = "imagem")
    val image: String? = null,

    @SerializedName(value = "filial")
    val branch: String? = null
)
