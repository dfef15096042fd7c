/*
 * Given a Modifier, returns the result of applying ComposedClickAction to it. The action is a new
 * MultiInsuranceSelectAction built from the captured fragment and insurance option, so clicks run
 * that selection.
 */
package app.purchase.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.addresses.ComposedClickAction
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment

// Makes the receiver modifier clickable with a remembered interaction source.
class InsuranceOptionModifier(
    @JvmField val fragment: PurchaseDetailsFragment,
    @JvmField val insuranceOption: String,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier =
        ComposedClickAction(MultiInsuranceSelectAction(fragment, insuranceOption))(modifier)
}
