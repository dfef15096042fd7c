/*
 * Takes the loaded user and runs the owner's analytics use case with DeleteUserUseCase params for
 * that user. Failures go to ReportConfirmFailure and success goes to DeleteStateHandler.
 */
package account.ui

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

class UserLoadedHandler(
    val owner: AccountViewModel,
) : (UserModel) -> Unit {
    override fun invoke(user: UserModel) {
        owner.analyticsLazy.value.execute(
            params = DeleteUserUseCase.Params(
                user = user,
            ),
            onError = ReportConfirmFailure(owner),
            onSuccess = DeleteStateHandler(owner),
        )
    }
}
