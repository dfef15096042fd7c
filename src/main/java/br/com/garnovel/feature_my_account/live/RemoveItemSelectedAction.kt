/*
 * Builds a no-argument handler that sends RemoveItemSelected for the captured product.
 */
package br.com.garnovel.feature_my_account.live

import app.live.BraleLioModel

fun RemoveItemSelectedAction(
    onIntention: (LiveIntention) -> Unit,
    product: BraleLioModel,
) = {
    onIntention(LiveIntention.RemoveItemSelected(product))
}
