/*
 * Declares a boxed Boolean logged query and a log call for a ui.dtos LoggerData that returns a
 * boolean.
 */
package io.unico.sdk.security;

public interface LoggerStore {
   Boolean isLogged();

   boolean log(io.unico.sdk.security.ui.dtos.LoggerData data);
}
