/*
 * Gson fills these fields from the annotated JSON keys, not the Kotlin property names.
 */
package duedate

import com.google.gson.annotations.SerializedName

data class NextDueDatesResponse(
    @SerializedName("proximosVencimentos")
    val nextDueDates: List<String>,
    @SerializedName("vencimentoAntigo")
    val oldDueDate: Boolean
)
