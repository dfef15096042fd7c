package app.flags

import app.repository.AppConfigSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
* Fluxo que retorna um boolean que indica se fluxo de
 *          pagamento com banco está habiltado.
 *
 * @property repository App config repository
 *
 * @see AppConfigSource
 */
class GetPaymentWithBankFlag(
    scope: CoroutineScope,
    private val repository: AppConfigSource
) : CoroutineUseCase<Boolean, Unit>(scope) {

    /**
     * isKeyEnabled runs when createFlow is called, not when collected; the flow emits that one
     * value and completes.
     */
    override fun createFlow(params: Unit?): Flow<Boolean> {
        return flowOf(repository.isKeyEnabled(KEY_FLAG))
    }

    companion object {
        const val KEY_FLAG = "flag_payment_with_bank"
    }
}
