/*
 * Requests a page of terms from the locale repository, passing a page number and a description
 * taken from the optional parameters.
 */
package app.usecase6

import app.repository.LocaleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Loads a page from the master data repository.
 */
class LoadPageUseCase(scope: CoroutineScope, repository: LocaleSource) : CoroutineUseCase<Any?, LoadPageUseCase.Params>(scope) {
    /**
     * Internal visibility lets other code in the module reach the repository.
     */
    internal val repository = repository

    /**
     * Load parameters
     */
    class Params(val page: Int = 0, val description: String? = null)

    override fun createFlow(params: Params?): Flow<Any?> {
        /**
         * A null params, or a null description, falls back to page 0 and an empty string, so
         * observeTerms always receives non-null arguments.
         */
        return repository.observeTerms(params?.page ?: 0, params?.description ?: "")
    }
}
