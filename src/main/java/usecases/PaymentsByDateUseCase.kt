/*
 * Streams the record list for one date from the repository, turning the untyped input into a
 * Params and reading its date.
 */
package usecases

import invoice.ExtractProductDetailModel
import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class PaymentsByDateUseCase(scope: CoroutineScope, private val repository: RecordSource) :
        CoroutineUseCase<List<ExtractProductDetailModel>, Any>(scope) {

    /**
     * Casting to the nullable Params type sends null to the elvis throw, while a non-null object
     * of another type fails first with ClassCastException.
     */
    override fun createFlow(input: Any?): Flow<List<ExtractProductDetailModel>> =
            repository.observeRecordList((input as Params?
                    ?: throw NameRequiredError()).date)

    /**
     * The date string is passed to the repository unchanged, with no parsing or format check here.
     */
    data class Params(val date: String)
}
