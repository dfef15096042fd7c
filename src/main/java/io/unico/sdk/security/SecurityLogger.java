/*
 * Transformer from a ui.dtos LoggerData to a Boolean.
 */
package io.unico.sdk.security;

public interface SecurityLogger extends Transformer<io.unico.sdk.security.ui.dtos.LoggerData, Boolean> {
}
