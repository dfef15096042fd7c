package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Fluxo que retorna um boolean que indica se o desbloqueio do cartão esta habilitado
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetCardUnlockFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    /**
     * The flag is read eagerly, before any collector exists, so collecting later still emits the
     * value from when createFlow was called.
     */
    override fun createFlow(params: Unit?): Flow<Boolean> {
        return flowOf(repository.isKeyEnabled(KEY_FLAG))
    }

    companion object {
        private const val KEY_FLAG = "flag_card_unlock"
    }
}
