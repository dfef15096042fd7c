/*
 * Holds a zip code and its street name, either of which may be null.
 */
package api.dto2

import com.google.gson.annotations.SerializedName

data class ZipCodeResponse(
    @SerializedName(value = "cep") var zipCode: String? = null,
    @SerializedName(value = "logradouro") var logradouro: String? = null,
)
