/*
 * Click callback written as a no-argument function. It sends a purchase_details / multi_insurance
 * tracking event, sets the fragment's selected product type to MULTI_INSURANCE, then asks the view
 * model to load the captured option.
 */
package app.purchase.compose

import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment
import insurance.query.ProductType
import kotlin.Unit

class MultiInsuranceSelectAction(
    @JvmField val fragment: PurchaseDetailsFragment,
    @JvmField val insuranceOption: String,
) : Function0<Unit> {

    override fun invoke() {
        val fragment = this.fragment
        fragment.trackEvent("purchase_details", "multi_insurance")
        fragment.selectedProductType = ProductType.MULTI_INSURANCE
        fragment.getViewModel().loadInsurance(insuranceOption)
    }
}
