/*
 * Forwards contact and firstName to ProductCatalogSource.findSku and returns the resulting
 * CommunicationModel flow, with the constructor scope passed to the base.
 */
package contact

import app.model.CommunicationModel
import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class SaveContactUseCase(
        scope: CoroutineScope,
        private val repository: ProductCatalogSource,
) : CoroutineUseCase<CommunicationModel, SaveContactUseCase.Params>(scope) {

    /**
     * Null params throws NameRequiredError during createFlow, not on collection.
     */
    override fun createFlow(params: Params?): Flow<CommunicationModel> = params?.let {
        repository.findSku(params.contact, params.firstName)
    } ?: throw NameRequiredError()

    /**
     * Both fields default to empty strings, so Params() passes the null check and reaches findSku
     * with two empty values.
     */
    data class Params(
            val contact: String = "",
            val firstName: String = "",
    )
}
