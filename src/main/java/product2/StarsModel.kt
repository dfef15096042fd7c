/*
 * Gson model pairing a percentage with a vote count, each defaulting to zero.
 */
package product2

import com.google.gson.annotations.SerializedName

data class StarsModel(

    @SerializedName("porcentagem")
    val percentage: Float = 0F,

    @SerializedName("votos")
    val wishes: Int = 0
)
