package app.createaccount

import app.fragments.postSuccess

// Success callback of the CPF update: posts true to successLiveData.
class SuccessSignalAction(
    private val viewModel: BenefitsCreateAccountViewModel
) : Function1<Unit, Unit> {
    override fun invoke(u: Unit) {

        // The Unit result carries no data, so success is posted as true.
        viewModel.successLiveData.postSuccess(true)
    }
}
