/*
 * Exposes the repository's observeFilters flow for a renegotiation request. A missing request is
 * rejected before any flow exists.
 */
package app.contact.usecase

import app.repository.CatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import renegotiation.model.ImplementRenegotiationRequestModel
import renegotiation.model.ImplementRenegotiationModel

class ContactUpdateUseCase(
    scope: CoroutineScope,
    val repository: CatalogSource
) : CoroutineUseCase<ImplementRenegotiationModel, ImplementRenegotiationRequestModel>(scope = scope) {
    override fun createFlow(params: ImplementRenegotiationRequestModel?): Flow<ImplementRenegotiationModel> {
        // A null request skips this block and reaches the throw below, so NameRequiredError is
        // raised when createFlow is called, not when the flow is collected.
        params?.run {
            return repository.observeFilters(params)
        }
        throw (NameRequiredError())
    }
}
