/*
 * Groups four card sub-models into one immutable value with structural equality.
 */
package app.cardmodel

data class CardDetailsModel(
    val dueDateModel: CardDueDateModel,
    val purchasePermissionModel: PurchasePermissionModel,
    val ralviRixModel: RalviRixModel,
    val jumpJumpModel: JumpJumpModel
)
