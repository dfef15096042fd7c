/*
 * Gson model whose only field, a String, is read from the JSON key termo.
 */
package app.service2

import com.google.gson.annotations.SerializedName

data class CancelServiceResponse(
    @SerializedName("termo")
    var term: String
)
