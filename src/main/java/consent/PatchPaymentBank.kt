/*
 * Sends a PatchAuthorizationPaymentBankModel, wrapped in Params, to the repository's isEligible
 * and returns its Boolean flow. Any other input type, or null, throws NameRequiredError before the
 * repository is called.
 */
package consent

import app.talvalia.PatchAuthorizationPaymentBankModel
import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class PatchPaymentBank (
    scope: CoroutineScope,
    private val repository: CurrencySource
):
    CoroutineUseCase<Boolean, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Boolean> {
        params as? Params ?: throw NameRequiredError()

        return repository.isEligible(params.patchAuthorizationPaymentBankModel)
    }

    data class Params(
            val patchAuthorizationPaymentBankModel: PatchAuthorizationPaymentBankModel
    )
}
