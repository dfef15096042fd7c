package accountaccess

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

/**
 * onDone runs after the deletion whether it succeeds or fails, and the error is not reported.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun LoginRequestHandler(viewModel: AccountViewModel2, onDone: RetryCallback): (UserModel) -> Unit =
        { user ->
            viewModel.cardInitializer.value.execute(
                    params = DeleteUserUseCase.Params(user),
                    onComplete = { onDone.invoke() },
                    onError = { onDone.invoke() }
            )
        }
