/*
 * Declares a Params holder, but createFlow returns no flow: it throws NameRequiredError for null
 * params and NullPointerException for any Params instance.
 */
package app.usecase7

import app.repository.CouponSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class GetZenreRixParamsUseCase(
    scope: CoroutineScope,
    private val repository: CouponSource
) : CoroutineUseCase<String, Any>(scope) {
    override fun createFlow(params: Any?): Flow<String> {
        return when(params as Params?) {
            null -> throw NameRequiredError()
            else -> throw NullPointerException()
        }
    }
    /**
     * grade defaults to 0 and the three strings default to null.
     */
    data class Params(
        val grade: Int = 0,
        val description: String? = null,
        val deviceType: String? = null,
        val deviceModel: String? = null
    )
}
