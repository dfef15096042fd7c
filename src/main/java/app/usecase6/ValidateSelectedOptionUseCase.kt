package app.usecase6

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

/**
 * Validates that an option has been selected.
 */
class ValidateSelectedOptionUseCase(scope: CoroutineScope) : CoroutineUseCase<Any?, ValidateSelectedOptionUseCase.Params>(scope) {

    /**
     * Validation rules
     *
     * @property selectedOption
     */
    class Params(val selectedOption: String)

    override fun createFlow(params: Params?): Flow<Any?> {
        /**
         * A missing Params object raises NameRequiredError, kept distinct from the
         * RequiredFieldError for a blank option.
         */
        if (params == null) {
            throw NameRequiredError()
        }
        /**
         * isNullOrBlank decides what counts as unselected; on success the flow emits a
         * single Unit.
         */
        if (params.selectedOption.isNullOrBlank()) {
            throw RequiredFieldError()
        }
        return flowOf(Unit)
    }
}
