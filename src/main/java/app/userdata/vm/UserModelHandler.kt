package app.userdata.vm

import app.userdata.UserModel
import contact.SaveContactUseCase

internal class UserModelHandler(private val viewModel: BasicDataViewModel) : (UserModel) -> Unit {
    override fun invoke(userModel: UserModel) {
        // A null full name is saved as an empty contact name.
        val name = userModel.userData.personal.fullName.orEmpty()
        // Errors and results both end up in resultFlow.
        viewModel.cardService.execute(
            params = SaveContactUseCase.Params(contact = name),
            onException = LogErrorHandler(viewModel),
            onSuccess = ResultHandler(viewModel)
        )
    }
}
