/*
 * Thin wrapper that suspends on its StateLoader and returns the resulting SecurityConfig.
 */
package io.unico.sdk.security

class SecurityConfigSource(
    private val loader: StateLoader
) {
    suspend fun load(): SecurityConfig {
        return loader.load()
    }
}
