/*
 * Gson response type mapping diaPagamento to a nullable Int date, plus a guid.
 */
package expiration2

import com.google.gson.annotations.SerializedName

data class ExpirationDateResponse(
    @SerializedName("diaPagamento")
    val date: Int?,
    @SerializedName("guid")
    val guid: String?
)
