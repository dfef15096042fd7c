package io.unico.sdk.security

import io.unico.sdk.security.ui.dtos.ApplicationResult

/**
 * Converte o [SecurityCheckResult] para o modelo de resultado de aplicativo.
 */
internal object ApplicationResultMapper {
    @JvmStatic
    fun toApplicationResult(checks: SecurityCheckResult): ApplicationResult = ApplicationResult(
        checks.boolCheck,
        checks.errorCheck,
    )
}
