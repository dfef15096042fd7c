/*
 * Checks a CEP string and emits one Boolean. The all-zero forms give false, and only 8 characters
 * that parse as an Int give true.
 */
package address4

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

class CepValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Any> {
        // Missing params or a blank cep throw errors instead of emitting false.
        val newParams = params as Params? ?: throw NameRequiredError()
        // For example, "12345678" yields true, while the hyphenated "12345-678" has length 9 and
        // yields false.
        val cep = newParams.cep

        if (cep.isBlank()) {
            throw RequiredFieldError()
        }

        // An all-zero CEP is rejected; otherwise it must be 8 numeric characters
        return when {
            (cep.contentEquals("00000-000") or cep.contentEquals("00000000")) -> flowOf(false)
            ((cep.length == 8) && (cep.toIntOrNull() != null)) -> flowOf(true)
            else -> flowOf(false)
        }
    }

    data class Params(val cep: String)
}
