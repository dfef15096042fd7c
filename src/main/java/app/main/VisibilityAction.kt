package app.main

import app.fragments.postSuccess

class VisibilityAction(
    val presenter: SessionViewModel,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Posts the Boolean to loadingState; LoadingFlagAction posts to errorState instead.
        presenter.loadingState.postSuccess(it)
    }
}
