/*
 * Success callback that posts the distinct years of a history list, in first-seen order rather
 * than sorted, and then posts the list itself.
 */
package historic

import app.fragments.postSuccess
import app.payment.PaymentHistoricModel

class UpdateFilterOnList(
    private val viewModel: PaymentHistoricViewModel
) : (List<PaymentHistoricModel>) -> Unit {

    override fun invoke(historic: List<PaymentHistoricModel>) {
        viewModel.filterState.postSuccess(historic.map { it.year }.distinct())
        viewModel.listState.postSuccess(historic)
    }
}
