/*
 * Success callback that stores the loaded periods on the view model before posting them as
 * success, so periods is set first.
 */
package qp

import app.fragments.postSuccess
import kotlin.jvm.internal.Lambda
import purchasehistory.PurchaseHistoricModel

class PurchaseListUpdater(
    val viewModel: PurchaseHistoricViewModel
) : Lambda<Unit>(1), (List<PurchaseHistoricModel>) -> Unit {

    override fun invoke(list: List<PurchaseHistoricModel>) {
        viewModel.periods = list
        viewModel.purchasesState().postSuccess(list)
    }
}
