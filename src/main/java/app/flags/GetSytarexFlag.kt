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
class GetSytarexFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<Boolean> {
        return flowOf(repository.isKeyEnabled(KEY_FLAG))
    }

    companion object {
        /**
         * Public constant; the lookup reads this exact string, so renaming it reads a different
         * key.
         */
        const val KEY_FLAG = "flag_sytarex_garnovel"
    }
}
