/*
 * Builds the consent list flow from a name filter and a page number, both carried in Params and
 * passed to the repository's observeScore.
 */
package consent

import app.repository.CurrencySource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class ListConsents (
    scope: CoroutineScope,
    private val repository: CurrencySource
):
    CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Any> {
        params as? Params ?: throw NameRequiredError()

        // Page goes first; a null name is sent as an empty one.
        @Suppress("UNCHECKED_CAST")
        return repository.observeScore(params.page, params.name.orEmpty()) as Flow<Any>
    }

    /**
     * name is nullable so callers may leave out the filter; page is forwarded as given, with no
     * range check.
     */
    data class Params(
        val name: String?,
        val page: Int
    )
}
