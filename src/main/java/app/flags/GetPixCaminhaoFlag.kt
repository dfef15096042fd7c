package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Fluxo que retorna um valor boolean que indica se o caminhão de pix está habilitado.
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetPixCaminhaoFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    /**
     * The flag is read eagerly as the argument of flowOf; the flow emits only that value and never
     * updates afterwards.
     */
    override fun createFlow(params: Unit?): Flow<Boolean> {
        return flowOf(repository.isKeyEnabled(KEY_FLAG))
    }

    companion object {
        private const val KEY_FLAG = "flag_pix_caminhao"
    }
}
