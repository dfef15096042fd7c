/*
 * Unchecked exception carrying only a message, so callers need no throws clause.
 */
package io.unico.sdk.capture;

public final class CaptureException extends RuntimeException {

    public CaptureException(final String message) {
        super(message);
    }
}
