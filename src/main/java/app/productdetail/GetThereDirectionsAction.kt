/*
 * Opens directions for the stored coordinates. It turns the latitude and longitude into strings
 * with Double.toString and passes them to the navigator's openLinkWithFlag, with an empty third
 * argument and false.
 */
package app.productdetail

import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

internal class GetThereDirectionsAction(
    private val fragment: BaseProductDetailFragment,
    private val latitude: Double,
    private val longitude: Double,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            navigator.openLinkWithFlag(
                latitude.toString(),
                longitude.toString(),
                "",
                false
            )
        }
    }
}
