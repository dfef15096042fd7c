/*
 * Shows the statement view's code message for an insurance product: PREMIUM_WARRANTY uses code 15
 * with the premium guarantee string, and every other ProductType falls to code 16 with the
 * multi-insurance string.
 */
package br.com.garnovel.feature_card.purchase_details

import com.artech.eaplic.garnovel.R
import insurance.query.ProductType

internal class ShowInsuranceMessageAction(
    private val type: ProductType,
    private val fragment: PurchaseDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (type == ProductType.PREMIUM_WARRANTY)
                statementView.showCode(
                    15,
                    getString(R.string.premium_guarantee)
                )
            else
                statementView.showCode(
                    16,
                    getString(R.string.multi_insurance)
                )
        }
    }
}
