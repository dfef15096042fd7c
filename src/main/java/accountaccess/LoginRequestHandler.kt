/*
 * Builds a user callback that deletes the given user through deleteUserUseCase. It then runs
 * onDone on both success and error, so the caller continues whatever the outcome.
 */
package accountaccess

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

@Suppress("NOTHING_TO_INLINE")
inline fun LoginRequestHandler(viewModel: CardSetupViewModel, noinline onDone: () -> Unit): (UserModel) -> Unit =
        { user ->
            viewModel.deleteUserUseCase.execute(
                    params = DeleteUserUseCase.Params(user),
                    onSuccess = { onDone.invoke() },
                    onError = { onDone.invoke() }
            )
        }
