/*
 * Builds a callback that first posts a user to the card state, then looks that user up by their
 * cpf field and routes the outcome into the password state. Lookup errors go to the password state
 * as exceptions.
 */
package accountaccess

import app.auth2.LookupUserUseCase
import app.fragments.postException
import app.fragments.postSuccess
import app.userdata.UserModel

/**
 * The card state is posted before the lookup starts, so card observers update even if the lookup
 * later fails.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun AccountRequestHandler(viewModel: CardSetupViewModel): (UserModel) -> Unit =
        { user ->
            viewModel.cardState.postSuccess(user)
            viewModel.lookupUserUseCase.execute(
                                params = LookupUserUseCase.Params(user.userData.cpf),
                                onSuccess = {
                                    if (it == null) {
                                        // A null lookup result is reported as a failure rather
                                        // than as a success carrying no data.
                                        viewModel.passwordState.postException(NullPointerException())
                                    } else {
                                        viewModel.passwordState.postSuccess(it)
                                    }
                                },
                                onError = {
                                    viewModel.passwordState.postException(it)
                                }
                        )
        }
