/*
 * Gson response type reading the optional guid and contato fields into guid and contact.
 */
package guid

import com.google.gson.annotations.SerializedName

class GuidContactResponse(
    @SerializedName("guid")
    val guid: String? = null,
    @SerializedName("contato")
    val contact: String? = null
)
