/*
 * Holds one purchase row; rows whose enabled is false are skipped by the body layout.
 */
package app.purchase.compose

data class PurchaseDetailsModel(val icon: Int, val description: Int, val value: String, val enabled: Boolean)
