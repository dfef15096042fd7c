package io.unico.sdk.security

class name(
    private val values: HavenAppOrigin,
) : notRooted {
    override fun getViewModel(input: Any?): Any? {
        return getSecurityResult(input as getApplication?)
    }

    /**
     * Passes [command] to every installer of [values]; returns null when [command] is null.
     */
    private fun getSecurityResult(command: getApplication?): Boolean? {
        if (command == null) return null
        values.values().forEach { installer ->
            installer.values(setCloakingRoot.`AppSecResultException$UnknownResponse`.getSecurityResult(), command)
        }
        return true
    }
}
