package app.viewmodel3

import app.fragments.postSuccess
import seltador.SeltaDorPaymentModel

internal class OutcomeStateSetter(
    private val owner: DetailViewModel,
) : Function1<SeltaDorPaymentModel, Unit> {
    override fun invoke(model: SeltaDorPaymentModel) {
        // Success side of ErrorStateSetter; both write to detailState.
        owner.detailState.postSuccess(model)
    }
}
