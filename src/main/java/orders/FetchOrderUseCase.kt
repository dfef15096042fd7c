/*
 * Produces a flow of ByteArray by passing a string key to the repository's downloadImage.
 */
package orders

import app.repository.ArticleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import payment.error.NameRequiredError

class FetchOrderUseCase(
    scope: CoroutineScope,
    private val repository: ArticleSource,
) : CoroutineUseCase<ByteArray, String>(scope) {

    /**
     * A null key throws NameRequiredError while the flow is built, before the repository is
     * called.
     */
    override fun createFlow(params: String?) =
        repository.downloadImage(params ?: throw NameRequiredError())
}
