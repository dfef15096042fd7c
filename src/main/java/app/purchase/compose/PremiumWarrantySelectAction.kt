/*
 * Click callback written as a no-argument function. It sends a purchase_details / premium_warranty
 * tracking event, sets the selected product type to PREMIUM_WARRANTY, then asks the fragment's
 * view model to load the captured option.
 */
package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment
import insurance.query.ProductType
import kotlin.Unit

class PremiumWarrantySelectAction(
    @JvmField val fragment: PurchaseDetailsFragment,
    @JvmField val insuranceOption: String,
) : Function0<Unit> {

    override fun invoke() {
        val fragment = this.fragment
        fragment.trackEvent("purchase_details", "premium_warranty")
        fragment.selectedProductType = ProductType.PREMIUM_WARRANTY
        fragment.getViewModel().loadInsurance(insuranceOption)
    }
}
