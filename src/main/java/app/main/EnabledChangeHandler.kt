package app.main

import app.fragments.postSuccess

class EnabledChangeHandler(private val viewModel: SessionViewModel) : (Boolean) -> Unit {
    override fun invoke(isEnabled: Boolean) {
        // Every value is posted as a success; no failure path reaches paymentWithBankState here.
        viewModel.paymentWithBankState.postSuccess(isEnabled)
    }
}
