/*
 * Builds a user callback that deletes the given user through deleteUserUseCase and ignores the
 * outcome. Both success and error run EmptyUnitAction.
 */
package accountaccess

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

@Suppress("NOTHING_TO_INLINE")
inline fun NoOpActionHandler(viewModel: CardSetupViewModel): (UserModel) -> Unit =
        { user ->
            viewModel.deleteUserUseCase.execute(
                    params = DeleteUserUseCase.Params(user),
                    onSuccess = { EmptyUnitAction.invoke() },
                    onError = { EmptyUnitAction.invoke() }
            )
        }
