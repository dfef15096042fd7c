package io.unico.sdk.security

class TokenProvider(
    private val source: SdkConfig
) : ViewModelProvider2 {
    override suspend fun getResult(): SecurityInfo {
        return source.load()
    }
}
