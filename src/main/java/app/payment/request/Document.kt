package app.payment.request

import com.google.gson.annotations.SerializedName

/**
 * One month of the statement to pay, as the payment requests send it.
 */
data class Document(
    @field:SerializedName("mes") val month: Int,
    @field:SerializedName("ano") val year: Int
)
