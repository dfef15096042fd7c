/*
 * Turns Params holding an email, two flags and an optional guidBiometric into a flow of
 * RegisterEmailModel by handing them unchanged to observeMessages on the NotificationSource.
 */
package app.account.usecase

import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import data.register.RegisterEmailModel

class AccountEmailUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource
) : CoroutineUseCase<RegisterEmailModel, AccountEmailUseCase.Params>(scope) {

    data class Params(
        val email: String,
        val isPrincipal: Boolean,
        val guidBiometric: String?,
        val isRegisterUpdate: Boolean
    )

    override fun createFlow(params: Params?): Flow<RegisterEmailModel> {
        /**
         * Null params throw NameRequiredError as soon as createFlow is called, before any flow
         * exists to collect.
         */
        return if (params == null) {
            throw NameRequiredError()
        } else {
            repository.observeMessages(params)
        }
    }
}
