package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Fluxo que retorna o valor long da flag do cartão.
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetCardLiveFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Long, Unit>(scope) {

    /**
     * Read through getTimestamp, so the result is a Long, taken once when createFlow runs and
     * emitted once.
     */
    override fun createFlow(params: Unit?): Flow<Long> {
        return flowOf(repository.getTimestamp(KEY_FLAG))
    }

    companion object {
        private const val KEY_FLAG = "flag_card_live"
    }
}
