package dueDate.contact

import app.model.CommunicationModel
import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

/**
 * Looks up the communication model by contact and first name.
 */
class ObserveContactNameDueDateUseCase(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource
) : CoroutineUseCase<CommunicationModel, ObserveContactNameDueDateUseCase.ContactNameParams>(
    scope
) {

    override fun createFlow(params: ContactNameParams?): Flow<CommunicationModel> {
        // A null params throws NameRequiredError instead of returning a flow.
        if (params == null) throw NameRequiredError()

        // Contact goes first and firstName second in the repository call.
        return repository.findProductBy(params.contact, params.firstName)
    }

    data class ContactNameParams(val contact: String, val firstName: String) {
        // String form is labelled "Params" regardless of the class name
        override fun toString(): String = "Params(contact=$contact, firstName=$firstName)"
    }

}
