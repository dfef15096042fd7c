/*
 * Gson request body with an income-source id, a password and a renovation flag, under keys
 * idFonteRenda, senha, renovacao.
 */
package app.service2

import com.google.gson.annotations.SerializedName

data class HireRalviRixRequest(
    @SerializedName("idFonteRenda")
    val idIncomeSource: Int,
    @SerializedName("senha")
    val password: String,
    @SerializedName("renovacao")
    val isRenovation: Boolean
)
