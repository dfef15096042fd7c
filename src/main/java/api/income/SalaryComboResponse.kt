/*
 * Describes one salary range option with its start, end and send values, plus a guid.
 */
package api.income

import com.google.gson.annotations.SerializedName

/**
 * Numeric values default to 0.0 when missing.
 */
data class SalaryComboResponse(
    @SerializedName(value = "faixaInicial") var startRanger: Double = 0.0,
    @SerializedName(value = "faixaEnvio") var sendRanger: Double = 0.0,
    @SerializedName(value = "faixaFinal") var endRanger: Double = 0.0,
    @SerializedName(value = "guid") var guid: String? = null,
)
