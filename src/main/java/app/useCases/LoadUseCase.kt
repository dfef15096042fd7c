/*
 * Exposes the repository's observeBadges stream as a parameterless CoroutineUseCase on the given
 * scope; unlike the other use cases here, a null params value is accepted and ignored rather than
 * rejected.
 */
package app.useCases

import app.myaccount.MyAccountHomeModel
import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LoadUseCase(
    scope: CoroutineScope,
    private val repository: RecordSource,
) : CoroutineUseCase<MyAccountHomeModel, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<MyAccountHomeModel> {
        return repository.observeBadges()
    }
}
