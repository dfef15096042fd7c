/*
 * Forwards the logger-enabled query and each log write to the wrapped LoggerStore, returning its
 * results unchanged.
 */
package io.unico.sdk.security

import io.unico.sdk.security.ui.dtos.LoggerData

/**
 * Adapter do [LoggerStore] para [LoggerSource].
 *
 */
class LoggerAdapter(private val store: LoggerStore) : LoggerSource {

    override fun isLoggerEnabled(): Boolean? = store.isLogged()

    override fun writeLog(data: LoggerData?): Boolean = store.log(data)
}
