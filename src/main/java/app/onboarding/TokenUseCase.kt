/*
 * Exposes AppStateSource.observePrefs as a use case; Params is required, but its token is never
 * passed on.
 */
package app.onboarding

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class TokenUseCase constructor(
    scope: CoroutineScope,
    private val repository: AppStateSource,
) : CoroutineUseCase<Unit?, TokenUseCase.Params>(scope) {

    data class Params(val token: String? = null)

    override fun createFlow(params: Params?): Flow<Unit?> {
        /**
         * A null argument fails this cast and throws before the repository is reached.
         */
        params as Params
        return repository.observePrefs()
    }

}
