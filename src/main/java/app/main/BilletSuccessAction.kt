package app.main

import app.fragments.postSuccess
import invoice.GetBilletModel

class BilletSuccessAction(
    val presenter: SessionViewModel,
) : (GetBilletModel) -> Unit {
    override fun invoke(it: GetBilletModel) {
        // Posts the billet to billetState, which StatementRefreshAction marks loading first.
        presenter.billetState.postSuccess(it)
    }
}
