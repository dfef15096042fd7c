package promotion

import com.google.gson.annotations.SerializedName

/**
 * The promotions running now, with the server's date, as ManagementWebService.getActivePromotions
 * answers them.
 */
data class ActivePromotions(
    @SerializedName(value = "dataServidor")
    val serverDate: String? = null,

    @SerializedName(value = "promocoes")
    val promotions: List<Promotion>? = null
)
