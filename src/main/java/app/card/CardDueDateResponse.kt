/*
 * Due-date section of the card details, with each day kept as a nullable integer that defaults to
 * null.
 */
package app.card

import com.google.gson.annotations.SerializedName

data class CardDueDateResponse(
    @SerializedName("dataVencimento") val dueDate: Int? = null,
    @SerializedName("dataFechamento") val closeDate: Int? = null,
    @SerializedName("melhorDiaCompras") val bestDayToBuy: Int? = null
)
