/*
 * Forwards ten address fields to the repository's saveProfile and hands back its flow, typed as
 * Any. Params is required input, and the class only copies fields across by name.
 */
package app.usecase2

import app.repository.ProfileSettingsSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class SaveAddressUseCase(
    scope: CoroutineScope,
    private val repository: ProfileSettingsSource
) : CoroutineUseCase<Any, SaveAddressUseCase.Params>(scope) {
    /**
     * phoneNumber is the only nullable field here, and the nine strings are passed on as given,
     * with no trimming or checks in this code.
     */
    data class Params(
        val name: String,
        val street: String,
        val number: String,
        val city: String,
        val cep: String,
        val neighborhood: String,
        val region: String,
        val initials: String,
        val adjunct: String,
        val phoneNumber: String?
    )

    override fun createFlow(params: Params?): Flow<Any> {
        /**
         * A null Params throws NameRequiredError immediately.
         */
        return params?.let {
            repository.saveProfile(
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
