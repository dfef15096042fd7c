/*
 * Gets a String result from the repository's getCode for a value and reason code, checking Params
 * before the flow is built.
 */
package data.fetch

import app.repository.OrderSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ReportUseCase(
    scope: CoroutineScope,
    private val repository: OrderSource

) : CoroutineUseCase<String, ReportUseCase.Params>(scope) {

    data class Params(
        val value: Double,
        val reasonCode: Int,
    )

    override fun createFlow(params: Params?): Flow<String> {

        if (params == null) throw NameRequiredError()
        /**
         * Only a value of exactly 0.0 throws a plain Exception; negative values and NaN still
         * reach getCode.
         */
        if (params.value == 0.0) throw Exception()

        return repository.getCode(params)
    }
}
