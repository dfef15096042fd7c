/*
 * Gson maps the JSON keys descricao and confirmacao onto these two fields.
 */
package model.validation

import com.google.gson.annotations.SerializedName

data class ValidateCodeEmailModel (
    @SerializedName("descricao") val description: String,
    @SerializedName("confirmacao") val confirmation: Int
)
