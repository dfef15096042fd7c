package br.com.garnovel.feature_card.update_number.confirm_number

import app.onboarding.UpdateUserUseCase2
import app.model2.GenericDataModel
import app.userdata.UserModel

// Handler para atualização de telefone
class PhoneUpdateHandler(
    private val viewModel: ConfirmNumberViewModel,
    private val oldPhone: String,
    private val newPhone: String
) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // The received model is changed in place: value keeps the phone and guid the one the
        // update returned.
        userModel.userData.phoneNumber = GenericDataModel(
            value = oldPhone,
            guid = newPhone
        )
        // Must run after the assignment above, or the old phone data is saved.
        viewModel.accountRepository.execute(UpdateUserUseCase2.Params(userModel))
    }
}
