/*
 * Requires a non-blank selected option and emits Unit when one is present. Null params throw
 * NameRequiredError and a blank value throws RequiredFieldError, both before a flow exists;
 * OptionSelectionValidationUseCase applies the same checks.
 */
package app.phone

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

class SelectedOptionValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Unit, SelectedOptionValidationUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Unit> {
        if (params == null) {
            throw NameRequiredError()
        }
        val selectedOption = params.selectedOption
        if (selectedOption.isBlank()) {
            throw RequiredFieldError()
        }

        return flowOf(Unit)
    }

    data class Params(val selectedOption: String)

}
