/*
 * Returns the locale repository's observeLocales flow as this use case's result; no parameters are
 * needed.
 */
package app.usecase6

import app.repository.LocaleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Load master data
 */
class LoadMasterDataUseCase(scope: CoroutineScope, repository: LocaleSource) : CoroutineUseCase<Any?, Unit>(scope) {
    private val masterDataRepository = repository
    /**
     * Params are ignored and the repository flow is passed through unchanged.
     */
    override fun createFlow(params: Unit?): Flow<Any?> =
        masterDataRepository.observeLocales()
}
