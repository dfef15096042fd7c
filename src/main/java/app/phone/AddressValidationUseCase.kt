/*
 * Checks that an address was supplied and emits a single Unit when it is. A null params object
 * throws NameRequiredError and a blank or whitespace-only address throws RequiredFieldError, both
 * before any flow is returned.
 */
package app.phone

import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

class AddressValidationUseCase(
    scope: CoroutineScope
) : CoroutineUseCase<Unit, AddressValidationUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<Unit> {
        if (params == null) {
            throw NameRequiredError()
        }
        if (params.address.isBlank()) {
            throw RequiredFieldError()
        }

        return flowOf(Unit)
    }

    data class Params(val address: String)

}
