/*
 * Observes order history from the profile repository for the id given in Params, and runs within
 * the supplied coroutine scope.
 */
package usecase.id

import data.search.SearchSituationDataModel
import app.repository.ProfileSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ObserveIdUseCase constructor(
    scope: CoroutineScope,
    private val repository: ProfileSource
) : CoroutineUseCase<SearchSituationDataModel, ObserveIdUseCase.Params>(
    scope = scope,
) {
    data class Params(
        val id: Int,
    )

    /**
     * Null Params throws NameRequiredError before the repository is called; any id, including zero
     * or a negative one, is passed through unchecked.
     */
    override fun createFlow(params: Params?): Flow<SearchSituationDataModel> {
        val id = params
            ?.id
            ?: throw NameRequiredError()
        return repository
            .observeOrderHistory(idService = id)
    }
}
