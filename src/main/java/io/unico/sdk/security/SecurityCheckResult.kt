package io.unico.sdk.security

/**
 * The results of the two checks that [DualResultChecker] runs: its [BoolSupplier] and its [ErrorHandlerProvider].
 */
data class SecurityCheckResult(
    val boolCheck: Boolean?,
    val errorCheck: Boolean?,
)
