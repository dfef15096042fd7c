/*
 * Gson model for one company inside a brand reply, holding only its corporate name.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

data class TalvaLiaCompanyResponse(
    @field:SerializedName("nomeCorporativo")
    val corporateName: String? = null
)
