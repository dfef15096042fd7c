/*
 * Gson request body pairing a question code with the rating given to it.
 */
package app.faq.model

import com.google.gson.annotations.SerializedName

data class FaqRatingRequest (
    @SerializedName("codigoPergunta") val questionCode: Int?,
    @SerializedName("avaliacao") val rating: Int?
)
