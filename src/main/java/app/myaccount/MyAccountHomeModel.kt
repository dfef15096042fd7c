/*
 * Immutable bundle of account home data; only jumpJump may be null.
 */
package app.myaccount

import order.ClientOrderModel

data class MyAccountHomeModel(
    val clientName: String,
    val lastOrder: ClientOrderModel,
    val profileImage: String,
    val jumpJump: Boolean?,
)
