/*
 * Takes a loaded user model and starts a contact save with its full name. The outcome goes into
 * the view model's resultFlow through LogErrorHandler on failure or ResultHandler on success.
 */
package app.userdata.vm

import app.userdata.UserModel
import contact.SaveContactUseCase

internal class UserModelHandler(private val viewModel: BasicDataViewModel) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // The full name is saved as the contact name.
        val name = userModel.userData.basicData.fullName
        viewModel.cardService.execute(
            params = SaveContactUseCase.Params(contact = name),
            onError = LogErrorHandler(viewModel),
            onSuccess = ResultHandler(viewModel)
        )
    }
}
