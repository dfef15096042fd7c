/*
 * Zero-argument callback that calls postNeutral on the view model's purchases state.
 */
package qp

import app.fragments.postNeutral
import kotlin.jvm.internal.Lambda

class PurchaseCacheRefresh(
    val viewModel: PurchaseHistoricViewModel
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        viewModel.purchasesState().postNeutral()
    }
}
