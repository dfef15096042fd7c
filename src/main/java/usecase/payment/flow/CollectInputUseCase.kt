/*
 * Emits exactly one Boolean. It is true when the app state reports synced or a non-empty token
 * exists, and false only when both fail.
 */
package usecase.payment.flow

import app.repository.AppStateSource
import app.repository.TokenSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class CollectInputUseCase(
    scope: CoroutineScope,
    private val repository: TokenSource,
    private val repositoryUserRepository: AppStateSource,
) : CoroutineUseCase<Boolean, Unit>(scope) {
    override fun createFlow(param: Unit?): Flow<Boolean> {
        return flow {
            // The flow is cold, so both reads happen on collection. Each takes only the first
            // value, and the token is read even when the app turns out to be synced.
            val token = repository.observeToken().first()
            val isSynced = repositoryUserRepository.isSynced().first()

            if (isSynced) {
                emit(true)
            } else if (!token.isNullOrEmpty()) {
                emit(true)
            } else {
                emit(false)
            }
        }
    }
}
