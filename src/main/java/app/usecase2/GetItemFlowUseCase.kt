/*
 * Turns an id into the Boolean flow from the repository's togglePage and passes that flow on
 * unchanged, with no other work done.
 */
package app.usecase2

import app.repository.ProfileSettingsSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class GetItemFlowUseCase(
    scope: CoroutineScope,
    private val repository: ProfileSettingsSource
) : CoroutineUseCase<Boolean, GetItemFlowUseCase.Params>(scope) {
    data class Params(val id: Int)

    override fun createFlow(params: Params?): Flow<Boolean> {
        /**
         * Without Params, NameRequiredError is thrown before any flow is built.
         */
        return params?.let { it1 ->
            repository.togglePage(
                it1.id
            )
        } ?: throw NameRequiredError()
    }
}
