/*
 * Passes a UserModel to AppStateSource.updateOrder and returns its Unit flow; the null check is
 * the only validation, so the user's fields reach the repository exactly as given.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import app.userdata.UserModel

class UpdateUserUseCase constructor(
    scope: CoroutineScope,
    private val userRepository: AppStateSource,
) : CoroutineUseCase<Unit, UpdateUserUseCase.Params>(scope) {

    data class Params(val user: UserModel)

    override fun createFlow(params: Params?): Flow<Unit> {
        /**
         * Null throws NameRequiredError.
         */
        params ?: throw NameRequiredError()
        return userRepository.updateOrder(params.user)
    }

}
