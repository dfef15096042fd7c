/*
 * Passes an income-source id, a password and a renewal flag to ContentSource.observeContentPage
 * and returns that flow typed as HireRalviRixModel; null Params throws NameRequiredError.
 */
package domain.usecase.income

import app.repository.ContentSource
import service.HireRalviRixModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class RenewIncomeSourceUseCase constructor(
    scope: CoroutineScope,
    private val repository: ContentSource,
) : CoroutineUseCase<HireRalviRixModel, RenewIncomeSourceUseCase.Params>(scope) {

    data class Params(val idIncomeSource: Int, val password: String, val isRenovation: Boolean) {
        /**
         * Secondary constructor takes password first and always sets isRenovation to false.
         */
        constructor(password: String, idIncomeSource: Int) : this(idIncomeSource, password, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createFlow(params: Params?): Flow<HireRalviRixModel> {
        // Null throws NameRequiredError.
        params ?: throw NameRequiredError()
        // The parameter names differ: isRenovation goes in as wildcard and idIncomeSource as
        // itemsPerPage.
        return repository.observeContentPage(
            password = params.password,
            wildcard = params.isRenovation,
            itemsPerPage = params.idIncomeSource
        ) as Flow<HireRalviRixModel>
    }

}
