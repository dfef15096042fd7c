package app.main

import app.fragments.postSuccess

class LoadingFlagAction(
    val presenter: SessionViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Posts the Boolean as a success value to errorState, not loadingState.
        presenter.errorState.postSuccess(it)
    }
}
