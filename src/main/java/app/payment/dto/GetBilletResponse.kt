/*
 * Wraps a nullable list of GetBilletItem entries, which Gson binds from its JSON key.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class GetBilletResponse(
    @SerializedName("boletos")
    val billets: List<GetBilletItem>?
)
