/*
 * Zero-argument callback that calls postLoading on the view model's purchases state.
 */
package qp

import app.fragments.postLoading
import kotlin.jvm.internal.Lambda

class PurchaseCacheClear(
    val viewModel: PurchaseHistoricViewModel
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        viewModel.purchasesState().postLoading()
    }
}
