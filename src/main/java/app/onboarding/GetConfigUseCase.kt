/*
 * Exposes AppStateSource.isReady as a use case; the Unit parameter is ignored, null included, and
 * the nullable Boolean flow passes through unchanged.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetConfigUseCase constructor(
    scope: CoroutineScope,
    private val repository: AppStateSource,
) : CoroutineUseCase<Boolean?, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<Boolean?> {
        return repository.isReady()
    }

}
