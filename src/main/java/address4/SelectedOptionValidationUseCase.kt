/*
 * Checks that a selected ZipCodeModel has both a logradouro and a zipCode, and emits Unit once
 * when both are present.
 */
package address4

import app.address.model.ZipCodeModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

class SelectedOptionValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Any> {
        // Null params throw NameRequiredError before any field is checked.
        val newParams = params as Params? ?: throw NameRequiredError()
        val selectedOption = newParams.selectedOption

        // Null, empty or whitespace-only values count as missing. Both fields raise the same
        // RequiredFieldError, so a caller cannot tell which one failed.
        if (selectedOption.logradouro.isNullOrBlank()) {
            throw RequiredFieldError()
        }
        if (selectedOption.zipCode.isNullOrBlank()) {
            throw RequiredFieldError()
        }

        return flowOf(Unit)
    }

    data class Params(val selectedOption: ZipCodeModel)
}
