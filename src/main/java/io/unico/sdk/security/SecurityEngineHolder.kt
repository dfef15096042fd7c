package io.unico.sdk.security

/**
 * Holds the process-wide [SecurityVerifier], created from a [component2].
 */
object SecurityEngineHolder {
    @Volatile
    private var engine: SecurityVerifier? = null

    /**
     * Returns the held engine, creating it from [component] when there is none yet.
     */
    fun getViewModel(component: component2): SecurityVerifier =
        engine ?: synchronized(this) {
            component.valueOf().also { engine = it }
        }

    @JvmStatic
    fun UnicoSecuritySDK(entry: CheckRequest): Boolean {
        return engine?.getSecurityResult(entry) ?: false
    }

    @JvmStatic
    fun UnicoSecuritySDK(entry: EncryptedEntry): Boolean? =
        engine?.values(entry)

    @JvmStatic
    fun values(type: CheckType, input: String?): String? =
        engine?.UnicoSecuritySDK(type, input)
}
