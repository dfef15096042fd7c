/*
 * Turns a contact string into a CommunicationModel flow by forwarding it to
 * ProductCatalogSource.findBrand, with the scope passed to the base.
 */
package contact

import app.model.CommunicationModel
import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class GetContactUseCase(
        scope: CoroutineScope,
        private val repository: ProductCatalogSource,
) : CoroutineUseCase<CommunicationModel, GetContactUseCase.Params>(scope) {

    /**
     * Null params throw NameRequiredError while the flow is built, before anything collects it.
     */
    override fun createFlow(params: Params?): Flow<CommunicationModel> = params?.let {
        repository.findBrand(params.contact)
    } ?: throw NameRequiredError()

    data class Params(
            val contact: String,
    )
}
