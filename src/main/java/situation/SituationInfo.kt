/*
 * Gson accepts each JSON key either capitalized or lowercase through the alternate names.
 */
package situation

import com.google.gson.annotations.SerializedName

class SituationInfo (
    @SerializedName(value = "Descricao", alternate = ["descricao"])
    val description: String?,
) {
    /**
     * Not a constructor parameter, so only deserialization gives it a non-null value.
     */
    @SerializedName(value = "Guid", alternate = ["guid"])
    val guid: String? = null

    @SerializedName(value = "Situacao", alternate = ["situacao"])
    val situation: String? = null
}
