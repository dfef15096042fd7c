/*
 * Typed use case whose concrete type parameters need no cast; it returns the repository's Boolean
 * markRead flow for the given params.
 */
package user.usecase

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import app.userdata.UserModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class LoadUserStatementUseCase(
    scope: CoroutineScope,
    private val repository: AppStateSource
) : CoroutineUseCase<Boolean, LoadUserStatementUseCase.UserParams>(scope) {
    data class UserParams(val user: UserModel)

    override fun createFlow(params: UserParams?): Flow<Boolean> {
        /**
         * A null value throws NameRequiredError.
         */
        val user = params ?: throw NameRequiredError()

        /**
         * markRead receives the whole UserParams object, not its user field.
         */
        return repository.markRead(user)
    }
}
