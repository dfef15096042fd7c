/*
 * Returns a flow of purchase-history groups for a requested month and year. Before returning, it
 * fires either the reset or the loading callback, depending on ContentSource.isInRange. Both
 * branches return the same observeGroups2 flow, built from the requested month and year plus the
 * current month and year.
 */
package usecase.payment

import purchasehistory.PurchaseHistoricModel
import app.format.DateUtils
import app.repository.ContentSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError
import java.util.Calendar

class MonthYearUseCase(
    scope: CoroutineScope,
    private val repository: ContentSource
): CoroutineUseCase<List<PurchaseHistoricModel>, MonthYearUseCase.Params>(scope) {

    data class Params(
        val month: Int,
        val year: Int,
        val loadingState: () -> Unit,
        val resetState: () -> Unit,
    )

    override fun createFlow(param: Params?): Flow<List<PurchaseHistoricModel>> {
        /**
         * A null Params fails immediately with NameRequiredError instead of returning a flow.
         */
        if (param == null) throw NameRequiredError()
        /**
         * The callback runs synchronously inside createFlow, before anything collects the returned
         * flow. The current month and year are read afresh on every call.
         */
        return if(repository.isInRange(param.month, param.year)) {
            param.resetState()

            repository.observeGroups2(
                param.month,
                param.year,
                DateUtils.getMonth(DateUtils.getCurrentDate()),
                Calendar.getInstance().get(Calendar.YEAR)
            )

        }else{

            param.loadingState()

            repository.observeGroups2(
                param.month,
                param.year,
                DateUtils.getMonth(DateUtils.getCurrentDate()),
                Calendar.getInstance().get(Calendar.YEAR)
            )
        }
    }

}
