/*
 * Gives callers one suspend entry point that returns the ViewModelKey produced by the injected
 * SecurityDataSource.
 */
package io.unico.sdk.security

class ViewModelLoader(
    private val repository: SecurityDataSource,
) {

    suspend fun load(): ViewModelKey {
        return repository.getViewModel()
    }
}
