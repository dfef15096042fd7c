package io.unico.sdk.security.ui.dtos

/** The results of the device's security checks, as the security SDK reports and logs them. */
data class SecurityResult(
    val root: Boolean? = false,
    val hook: Boolean? = false,
    val simulator: Boolean? = false,
    val debugger: Boolean? = false,
    val cyanogen: Boolean? = false,
    val potentialRootApps: Boolean? = false,
    val cloakingRoot: Boolean? = false,
    val appSignature: Boolean? = false,
    val installer: Boolean? = false,
    val devicePackage: String? = null,
    val deviceId: String? = null
)
