/*
 * Takes the ChangeAddressModel out of the untyped params and passes it to the repository's
 * registerDevice, returning that flow unchanged.
 */
package address4

import address3.ChangeAddressModel
import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class PostalCodeSearchUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource
) : CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Any> {
        // Null params throw NameRequiredError. A non-null argument that is not Params fails the
        // cast.
        val newParams = params as Params? ?: throw NameRequiredError()

        return repository.registerDevice(newParams.params)
    }

    data class Params(val params: ChangeAddressModel)
}
