/*
 * Asks the DealSource, through isDealActive, whether the given string matches an active deal, and
 * returns its Boolean flow. A null string throws NameRequiredError instead of reaching the
 * repository.
 */
package app.card.usecase

import app.repository.DealSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class FindByEmailUseCase(
    scope: CoroutineScope,
    private val repository: DealSource

) : CoroutineUseCase<Boolean, String>(scope) {

    override fun createFlow(params: String?): Flow<Boolean> {
        return if (params == null) {
            throw NameRequiredError()
        } else {
            repository.isDealActive(params)
        }
    }
}
