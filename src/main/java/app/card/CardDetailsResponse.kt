/*
 * Top-level card details model that Gson fills from JSON, with one nested response object per
 * section.
 */
package app.card

import com.google.gson.annotations.SerializedName

/**
 * Every section defaults to null, so a key missing from the JSON leaves that section unset.
 */
data class CardDetailsResponse(
    @SerializedName("vencimento") val dueDateResponse: CardDueDateResponse? = null,
    @SerializedName("permissaoCompras") val purchasePermissionResponse: PurchasePermissionResponse? = null,
    @SerializedName("protecaoPremiada") val ralviRixResponse: RalviRixResponse? = null,
    @SerializedName("pulaPula") val jumpJumpResponse: JumpJumpResponse? = null
)
