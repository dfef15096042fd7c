package io.unico.sdk.security

/**
 * Usa uma fonte para resolver o resultado de segurança sem dados adicionais.
 *
 * @property values fonte responsável por interpretar o valor.
 */
internal class VoidSecurityChecker(
    private val values: LoggerSource
) : SecurityCheck {
    override fun transform(v: Any?): Any? =
        values.isLoggerEnabled()
}
