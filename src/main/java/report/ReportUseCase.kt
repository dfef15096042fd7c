/*
 * Exposes a paged list of LuckyNumberInfoModel entries from the deal source, filtered by optional
 * service type, month and year.
 */
package report

import app.exception.NoParamsException
import app.repository.DealSource
import app.luckynumber.LuckyNumberInfoModel
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ReportUseCase(
        scope: CoroutineScope,
        internal val repository: DealSource
) : CoroutineUseCase<List<LuckyNumberInfoModel>, ReportUseCase.Params>(scope) {

    /**
     * Only page is required, and a null serviceType, month or year is handed on unchanged.
     */
    data class Params(val serviceType: Int?, val month: Int?, val year: Int?, val page: Int)

    override fun createFlow(params: Params?): Flow<List<LuckyNumberInfoModel>> {
        if (params == null) throw NoParamsException()
        /**
         * The whole Params object is passed, so observeDealList depends on this class's fields.
         */
        return repository.observeDealList(params)
    }
}
