package limit.usecase

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Usecase que informa se a flag de solicitação de limite está habilitada.
 */
class LimitFlagUseCase internal constructor(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<Boolean> {
        // The flag is read once when the flow is built, so later config changes are never emitted.
        return flowOf(repository.isKeyEnabled("flag_solicitacao_limite"))
    }
}
