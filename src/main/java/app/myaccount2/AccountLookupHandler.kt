package app.myaccount2

import app.extensions.orFalse
import app.onboarding.UpdateUserUseCase
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import domain.codes.CodeType
import guest.GuestTokenModel

class AccountLookupHandler(private val viewModel: AccessMyAccountViewModel, private val userInput: String) :
    (GuestTokenModel) -> Unit {
    override fun invoke(guestToken: GuestTokenModel) {
        val status = guestToken.status
        // The cpf stored is the text the user typed, not a value taken from the guest token.
        val id = userInput
        viewModel.userUseCase.apply {
            // A null token status is saved as UD, but CardResultObserver still receives the raw status,
            // which may be null. isFlagged (remember login) is false when the loading state holds no data.
            execute(
                params = UpdateUserUseCase.Params(
                    user = UserModel(
                        flow = UserFlow.ACCOUNT,
                        userData = UserDataModel(
                            cpf = id,
                            userSituation = status ?: CodeType.UD,
                            isFlagged = viewModel.loading.value.data.orFalse()
                        )
                    )
                ),
                onError = AccountLookupErrorHandler(viewModel),
                onSuccess = CardResultObserver(status, viewModel, guestToken)
            )
        }
    }
}
