package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Fluxo que retorna um boolean que indica se o ecommerce está habilitado.
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetEcommerceEnabledLiveFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    /**
     * One value is emitted and the flow completes; a change to this key needs a fresh createFlow
     * call to be seen.
     */
    override fun createFlow(params: Unit?): Flow<Boolean> {
        return flowOf(repository.isKeyEnabled(KEY_FLAG))
    }

    companion object {
        private const val KEY_FLAG = "flag_ecommerce_enabled_live"
    }
}
