package dueDate.contact

import app.model.CommunicationModel
import app.repository.ProductCatalogSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

/**
 * Looks up the communication model for a contact string.
 */
class ObserveContactDueDateUseCase(
    scope: CoroutineScope,
    private val repository: ProductCatalogSource
) : CoroutineUseCase<CommunicationModel, ObserveContactDueDateUseCase.ContactParams>(scope) {

    override fun createFlow(params: ContactParams?): Flow<CommunicationModel> {
        // No lookup can run without a contact, so creation fails with NameRequiredError.
        if (params == null) throw NameRequiredError()

        return repository.findPrice(params.contact)
    }

    data class ContactParams(val contact: String) {
        // String form is labelled "Params" regardless of the class name
        override fun toString(): String = "Params(contact=$contact)"
    }

}
