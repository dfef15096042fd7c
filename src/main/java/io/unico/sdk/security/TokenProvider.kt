/*
 * A suspending loader that returns UnicoSdkConfig's getSecurityInfo result as SecurityInfo.
 */
package io.unico.sdk.security

class TokenProvider(
    private val source: UnicoSdkConfig
) : SecurityInfoLoader {
    override suspend fun load(): SecurityInfo {
        return source.getSecurityInfo()
    }
}
