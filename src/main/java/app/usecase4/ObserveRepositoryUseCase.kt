/*
 * Exposes the repository's registration-data stream as a coroutine use case; createFlow ignores
 * its Unit parameter and returns repository.observeUser() directly.
 */
package app.usecase4

import app.registration.model.RegistrationData
import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveRepositoryUseCase(
    scope: CoroutineScope,
    private val repository: AppStateSource
): CoroutineUseCase<RegistrationData, Unit>(scope) {
    public override fun createFlow(params: Unit?): Flow<RegistrationData> {
        return repository.observeUser()
    }
}
