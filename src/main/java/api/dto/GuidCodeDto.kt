/*
 * Gson maps the JSON keys guidCodigo and codigo onto two private, non-null string fields.
 */
package api.dto

import com.google.gson.annotations.SerializedName

class GuidCodeDto(
    @SerializedName(value = "guidCodigo")
    private val guid: String,
    @SerializedName(value = "codigo")
    private val code: String
)
