package io.unico.sdk.security

class TokenProvider(
    private val source: UnicoSdkConfig
) : ViewModelProvider2 {
    override suspend fun load(): SecurityInfo {
        return source.getSecurityInfo()
    }
}
