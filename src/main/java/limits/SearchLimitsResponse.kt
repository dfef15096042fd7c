/*
 * Gson fills this limits response by the serialized JSON key names; only cpf is declared
 * non-nullable.
 */
package limits

import com.google.gson.annotations.SerializedName

data class SearchLimitsResponse(
    @SerializedName("cpf")
    val cpf: String,
    @SerializedName("valorLimiteDisponivel")
    val availableLimit: Double?,
    @SerializedName("valorLimiteTotal")
    val totalLimit: Double?,
    @SerializedName("valorLimiteUtilizado")
    val usedLimit: Double?
)
