/*
 * An unchecked exception that carries only a message string.
 */
package io.unico.sdk.security;

public final class SecurityCheckException extends RuntimeException {

    public SecurityCheckException(String message) {
        super(message);
    }
}
