/*
 * Requests a banner page from the repository with page and address taken from the untyped params.
 */
package address4

import app.repository.BannerSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class AddressPageUseCase(
    scope: CoroutineScope,
    internal val repository: BannerSource
) : CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Any> {
        // Null params, or null fields, fall back to page 0 and an empty address. A non-null
        // argument of another type fails this cast.
        val newParams = params as Params?

        return repository.fetchBannerPage(newParams?.page ?: 0, newParams?.address ?: "")
    }

    data class Params(val address: String? = null, val page: Int = 0)
}
