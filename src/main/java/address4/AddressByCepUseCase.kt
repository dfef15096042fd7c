/*
 * Checks a CEP lookup request and returns the AddressModel flow from the repository's
 * observeBanners.
 */
package address4

import app.address.model.AddressModel
import app.repository.BannerSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import payment.error.RequiredFieldError

class AddressByCepUseCase(
    scope: CoroutineScope,
    private val addressRepository: BannerSource
) : CoroutineUseCase<AddressModel, AddressByCepUseCase.Params>(scope) {

    override fun createFlow(params: Params?): Flow<AddressModel> {
        val newParams = params ?: throw NameRequiredError()
        // A null params throws NameRequiredError, and a blank or whitespace-only cep throws
        // RequiredFieldError, so the repository is never called with an empty CEP.
        if (newParams.cep.isBlank()) {
            throw RequiredFieldError()
        }
        return addressRepository.observeBanners(newParams)
    }

    data class Params(val cep: String, val isAccount: Boolean)
}
