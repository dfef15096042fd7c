/*
 * Gson request body carrying a due day number and a biometry id, both nullable.
 */
package app.duedate

import com.google.gson.annotations.SerializedName

data class ChangeDueDateRequestModel(
    @SerializedName("diaVencimento") val dueDate: Int?,
    @SerializedName("guidBiometria") val guidBiometry: String?
)
