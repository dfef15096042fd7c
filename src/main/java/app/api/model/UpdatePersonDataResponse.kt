/*
 * Gson-mapped result of a person-data update, holding the client guid, a success flag and a
 * message.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class UpdatePersonDataResponse(
    @SerializedName("guidClient")   var guid: String? = null,
    @SerializedName("sucesso")      var success: Boolean? = null,
    @SerializedName("messagem")     var message: String? = null
)
