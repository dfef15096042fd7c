/*
 * Produces a Boolean flow for one id by asking the repository's isPageEnabled, and requires Params
 * to be given.
 */
package app.usecase2

import app.repository.ProfileSettingsSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class GetAddressByIdUseCase(
    scope: CoroutineScope,
    private val repository: ProfileSettingsSource
) : CoroutineUseCase<Boolean, GetAddressByIdUseCase.Params>(scope) {
    data class Params(val id: Int)

    override fun createFlow(params: Params?): Flow<Boolean> {
        /**
         * Null params throw NameRequiredError at call time instead of producing an empty or
         * failing flow.
         */
        return params?.let {
            repository.isPageEnabled(it.id)
        } ?: throw NameRequiredError()
    }
}
