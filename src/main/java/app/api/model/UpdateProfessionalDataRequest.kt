/*
 * Gson-mapped request body updating profession, income, income source and schooling, each given by
 * guid except the numeric income.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller can fill only some of them.
 */
data class UpdateProfessionalDataRequest(
    @SerializedName("guidProfissao")
    val guidProfession: String? = null,

    @SerializedName("renda")
    val income: Double? = null,

    @SerializedName("guidFonteRenda")
    val guidIncomeSource: String? = null,

    @SerializedName("guidGrauEscolaridade")
    val guidSchooling: String? = null
)
