/*
 * Turns an id string into a stream of whether the filter repository reports that id as filtered,
 * and rejects a missing id.
 */
package dueDate.range

import app.repository.FilterSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ObserveDueDateByIdUseCase(
    scope: CoroutineScope,
    private val repository: FilterSource
) : CoroutineUseCase<Boolean, String>(scope) {

    override fun createFlow(params: String?): Flow<Boolean> {
        // A null id fails at once with NameRequiredError, before any flow is built.
        if (params == null) throw NameRequiredError()
        return repository.isFiltered(params)
    }

}
