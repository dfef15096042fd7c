/*
 * Wraps the repository's observed article stream as a parameterless use case flow of nullable
 * cancellation-reason lists.
 */
package app.config2

import app.repository.ArticleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.cancellation.ReasonCancellationModel

/**
 * Use case que devolve o fluxo observado no repositório.
 *
 * @see ArticleSource
 */
class ObserveConfigUseCase(
    scope: CoroutineScope,
    private val repository: ArticleSource
) : CoroutineUseCase<List<ReasonCancellationModel>?, Unit>(scope) {

    /**
     * Params are never read, so passing null or Unit gives the same flow.
     */
    override fun createFlow(params: Unit?): Flow<List<ReasonCancellationModel>?> {
        // The repository flow is returned unmapped, so a null list it emits reaches collectors as
        // is.
        return repository.observeArticles()
    }
}
