package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Fluxo que retorna o valor long da flag do Pix
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetPixFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
): CoroutineUseCase<Long, Unit>(scope) {
    /**
     * The Long is read once, as the argument of flowOf, then emitted once before completion.
     */
    override fun createFlow(params: Unit?): Flow<Long> = flowOf(repository.getTimestamp(KEY_FLAG))

    companion object {
        const val KEY_FLAG = "flag_pix"
    }
}
