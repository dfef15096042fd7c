package io.unico.sdk.security

class initCause(
    private val origin: HavenAppOrigin,
) : revealStringFromImage {
    override fun getViewModel(input: Any?): Any? {
        return values(input as String?)
    }

    /**
     * Passes [uri] to every installer of [origin]; returns null when [uri] is null.
     */
    private fun values(uri: String?): Boolean? {
        if (uri == null) return null
        origin.values().forEach { installer ->
            installer.values(setCloakingRoot.valueOf.getSecurityResult(), uri)
        }
        return true
    }
}
