/*
 * Sends an address keyed by idAddress to the repository's saveAddress and returns its flow as Any.
 * Params is mandatory, and its fields are copied across by name.
 */
package app.usecase2

import app.repository.ProfileSettingsSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class UpdateAddressUseCase(
    scope: CoroutineScope,
    private val repository: ProfileSettingsSource
) : CoroutineUseCase<Any, UpdateAddressUseCase.Params>(scope) {
    /**
     * Unlike the Params of SaveAddressUseCase, phoneNumber is non-null here, and idAddress is
     * passed to saveAddress as id.
     */
    data class Params(
        val idAddress: Int,
        val name: String,
        val street: String,
        val number: String,
        val city: String,
        val cep: String,
        val neighborhood: String,
        val region: String,
        val initials: String,
        val adjunct: String,
        val phoneNumber: String
    )

    override fun createFlow(params: Params?): Flow<Any> {
        /**
         * Null params throw NameRequiredError when createFlow runs, not through the returned flow.
         */
        return params?.let {
            repository.saveAddress(
                id = it.idAddress,
                name = it.name,
                street = it.street,
                number = it.number,
                city = it.city,
                cep = it.cep,
                neighborhood = it.neighborhood,
                region = it.region,
                initials = it.initials,
                adjunct = it.adjunct,
                phoneNumber = it.phoneNumber
            )
        } ?: throw NameRequiredError()
    }
}
