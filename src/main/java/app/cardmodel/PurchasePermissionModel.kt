/*
 * Pairs an integer enabled-card code with a text message; equality is structural.
 */
package app.cardmodel

data class PurchasePermissionModel (
    val enabledCard: Int,
    val message: String
)
