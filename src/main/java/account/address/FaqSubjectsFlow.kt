/*
 * Wraps one subjects-by-code request in a cold flow: each collection runs the call through the
 * repository's data source and emits one mapped FaqModel.
 */
package account.address

import app.faq.mapper.ResponseMapper
import faq3.FaqModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FaqSubjectsFlow(
    private val repository: FaqRepository,
    private val code: Int
) {
    fun load(): Flow<FaqModel> = flow {
        val response = repository.dataSource.execute {
            repository.webService.getSubjectsByCode(code)
        }

        emit(ResponseMapper.toFaqModel(response))
    }
}
