/*
 * Gson maps a cpf string and a total limit value; missing values default to empty and 0.0.
 */
package app.model.limit

import com.google.gson.annotations.SerializedName

data class SearchTotalLimitResponse (

        @SerializedName("cpf")
        var cpf: String = "",

        @SerializedName("valorLimiteTotal")
        var totalLimitValue : Double = 0.0

)
