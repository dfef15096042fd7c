/*
 * Purchase permission section, with the enabled state carried as an Int rather than a Boolean,
 * plus a message.
 */
package app.card

import com.google.gson.annotations.SerializedName

data class PurchasePermissionResponse(
    @SerializedName("cartaoHabilitado") val enabledCard: Int? = null,
    @SerializedName("mensagem") val message: String? = null
)
