/*
 * Runs the fragment view model's UpdateUserUseCase with an ACCOUNT-flow user that carries the
 * fragment's CPF and situation INV. ErrorLogAction and SuccessSignalAction report the outcome
 * through that view model's errorLiveData and successLiveData.
 */
package app.createaccount

import app.onboarding.UpdateUserUseCase
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import br.com.garnovel.feature_card_authentication.card_register.benefits_create_account.BenefitsCreateAccountFragment
import domain.codes.CodeType

// Updates the account user data with the fragment's CPF and the INV card situation.
class SubmitCpfAction(
    private val fragment: BenefitsCreateAccountFragment
) : Function0<Unit> {

    override fun invoke() {


        // Results are posted to the same view model whose use case runs the update.
        val viewModel = fragment.viewModel
        val cpfUseCase = viewModel.cpfUseCase

        cpfUseCase.execute(

            UpdateUserUseCase.Params(user = UserModel(
                UserFlow.ACCOUNT, userData =
                UserDataModel(
                    cpf = fragment.cpf,
                    userSituation = CodeType.INV
                )
            )),
            ErrorLogAction(viewModel),
            SuccessSignalAction(viewModel)
        )
    }
}
