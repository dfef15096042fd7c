/*
 * Filters the view model's purchases by search text and an option label, then replaces the Compose
 * state's list with the matches.
 */
package qp

import br.com.garnovel.feature_my_account.purchase_historic.PurchaseHistoricFragment
import kotlin.jvm.internal.Lambda
import purchasehistory.PurchaseHistoricDetailModel
import androidx.compose.runtime.MutableState

class PurchaseFilterAction(
    val fragment: PurchaseHistoricFragment,
    val selectedOption: String,
    val results: MutableState<List<PurchaseHistoricDetailModel>>
) : Lambda<Unit>(2), (String, String) -> Unit {

    override fun invoke(first: String, second: String) {
        val purchases = fragment.viewModel.purchases

        val isAllOption = selectedOption == second
        val matches = ArrayList<PurchaseHistoricDetailModel>()
        purchases.forEach {
            // Empty search text matches everything; otherwise one product name containing it,
            // ignoring case, is enough, so "bre" matches a purchase containing "Bread".
            val matchesInput = if (first.isNotEmpty()) it.products.any { product ->
                product.name.contains(first, ignoreCase = true)
            } else {
                true
            }

            // When second equals selectedOption every purchase passes; otherwise second must equal
            // the payment method or purchase location description.
            val matchesOption = if (isAllOption) true else if (it.paymentMethod.description == second) true else it.purchaseLocal.description == second

            if (matchesInput and matchesOption) {
                matches.add(it)
            }
        }
        results.value = matches
    }
}
