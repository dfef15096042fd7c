package io.unico.sdk.security

import io.unico.sdk.security.ui.dtos.LoggerData

/**
 * Usa uma fonte para resolver o resultado de segurança a partir dos dados do logger.
 *
 * @property values fonte responsável por interpretar o [LoggerData].
 */
internal class LoggerDataChecker(
    private val values: LoggerSource
) : SecurityLogger {
    override fun transform(data: LoggerData): Boolean =
        values.writeLog(data)
}
