/*
 * One-argument callback that hands any Throwable it receives to postException on the view model's
 * purchases state.
 */
package qp

import app.fragments.postException
import kotlin.jvm.internal.Lambda

class PurchaseErrorHandler(
    val viewModel: PurchaseHistoricViewModel
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        viewModel.purchasesState().postException(e)
    }
}
