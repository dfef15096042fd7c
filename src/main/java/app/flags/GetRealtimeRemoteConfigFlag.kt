package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Fluxo que devolve uma flag de backend.
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetRealtimeRemoteConfigFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    /**
     * Sampled once when createFlow runs; this flow emits one value and completes rather than
     * following later changes.
     */
    override fun createFlow(params: Unit?): Flow<Boolean> {
        return flowOf(repository.isKeyEnabled(KEY_FLAG))
    }

    companion object {
        const val KEY_FLAG = "flag_realtime_remote_config"
    }
}
