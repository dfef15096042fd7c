/*
 * Turns each edited description string into a ChangeDescription action and passes it, unchanged,
 * to the given callback.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

class DescriptionChangeCallback(
    private val callback: (ProductRatingAction) -> Unit
): (String) -> Unit {
    override fun invoke(newValue: String) {
        callback(
            ProductRatingAction.ChangeDescription(newValue)
        )
    }
}
