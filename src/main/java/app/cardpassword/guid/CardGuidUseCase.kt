/*
 * Use case that answers a guid code with the repository's findRange flow of CommunicationModel.
 */
package app.cardpassword.guid

import app.model.CommunicationModel
import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class CardGuidUseCase(
    scope: CoroutineScope,
    val repository: ProductCatalogSource
) : CoroutineUseCase<CommunicationModel, CardGuidUseCase.Params>(scope) {

    data class Params(val guidCode: String)

    override fun createFlow(params: Params?): Flow<CommunicationModel> {
        /**
         * Params are required: a null call throws NameRequiredError before the repository is
         * touched.
         */
        if (params == null) {
            throw NameRequiredError()
        }
        return repository.findRange(params.guidCode)
    }

}
