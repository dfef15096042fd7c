package accountaccess

import app.onboarding.DeleteUserUseCase
import app.userdata.UserModel

/**
 * Fire-and-forget deletion: success and failure are both ignored, so the caller gets no signal.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun NoOpActionHandler(viewModel: AccountViewModel2): (UserModel) -> Unit =
        { user ->
            viewModel.cardInitializer.value.execute(
                    params = DeleteUserUseCase.Params(user),
                    onComplete = { EmptyUnitAction.invoke() },
                    onError = { EmptyUnitAction.invoke() }
            )
        }
