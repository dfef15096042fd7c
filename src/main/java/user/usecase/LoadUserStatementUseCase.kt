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
) : CoroutineUseCase<Any?, Any>(scope) {
    data class Params(val user: UserModel)

    override fun createFlow(params: Any?): Flow<*> {
        /**
         * A null value throws NameRequiredError, and a value of a non-Params type throws
         * ClassCastException.
         */
        val user = params as Params? ?: throw NameRequiredError()

        return repository.markRead(user)
    }
}
