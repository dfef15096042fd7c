package br.com.garnovel.feature_card.update_number.confirm_number

import account.AccountRepository
import app.model2.GenericDataModel
import app.userdata.UserModel

// Handler para atualização de telefone
class PhoneUpdateHandler(
    private val viewModel: ConfirmNumberViewModel,
    private val oldPhone: String,
    private val newPhone: String
) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // The received model is changed in place: id keeps the old phone and description the new
        // value.
        userModel.userData.phoneNumber = GenericDataModel(
            id = oldPhone,
            description = newPhone
        )
        // Must run after the assignment above, or the old phone data is saved.
        viewModel.accountRepository.execute(AccountRepository.Params(userModel))
    }
}
