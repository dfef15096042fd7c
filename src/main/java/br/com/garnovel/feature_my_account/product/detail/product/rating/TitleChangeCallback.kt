/*
 * Wraps each edited title string in a ChangeTitle action and forwards it to the callback.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating

class TitleChangeCallback(
    private val callback: (ProductRatingAction) -> Unit
): (String) -> Unit {
    override fun invoke(newValue: String) {
        callback(
            ProductRatingAction.ChangeTitle(newValue)
        )
    }
}
