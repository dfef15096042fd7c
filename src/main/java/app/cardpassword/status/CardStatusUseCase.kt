/*
 * Use case that exposes the repository's observeLinks flow of HomeCardDataModel; its params carry
 * no data.
 */
package app.cardpassword.status

import app.home.model.HomeCardDataModel
import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class CardStatusUseCase(
    scope: CoroutineScope,
    val repository: RecordSource
) : CoroutineUseCase<HomeCardDataModel, CardStatusUseCase.Param>(scope) {

    /**
     * Param holds only Unit, so any non-null instance passes the null check in createFlow.
     */
    data class Param(val none: Unit)

    override fun createFlow(params: Param?): Flow<HomeCardDataModel> {
        if (params == null) {
            throw NameRequiredError()
        }
        return repository.observeLinks()
    }
}
