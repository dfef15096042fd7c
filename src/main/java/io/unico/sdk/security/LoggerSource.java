/*
 * Declares a boxed Boolean enabled query and a write of a ui.dtos LoggerData that returns a
 * boolean.
 */
package io.unico.sdk.security;

public interface LoggerSource {
   Boolean isLoggerEnabled();

   boolean writeLog(io.unico.sdk.security.ui.dtos.LoggerData data);
}
