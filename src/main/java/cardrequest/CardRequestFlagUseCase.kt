/*
 * Exposes whether one config key is enabled as a flow that emits a single boolean; the Unit params
 * are never read.
 */
package cardrequest

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class CardRequestFlagUseCase (
    scope : CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope){

    override fun createFlow(params: Unit?): Flow<Boolean> {
        // isKeyEnabled runs when createFlow is called, so collectors get the value read at that
        // moment.
        return flowOf(repository.isKeyEnabled("flag_solicitacao_cartao"))
    }
}
