package app.main

import app.fragments.postSuccess
import invoice.GetPixInformationModel

class PixInformationSuccessAction(
    val presenter: SessionViewModel,
) : (GetPixInformationModel) -> Unit {
    override fun invoke(it: GetPixInformationModel) {
        // Posts pix information to pixInformationState, which StatementLoadAction marks loading first.
        presenter.pixInformationState.postSuccess(it)
    }
}
