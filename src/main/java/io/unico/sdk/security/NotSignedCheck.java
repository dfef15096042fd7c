/*
 * Exposes a parameterless boolean check for implementers to answer.
 */
package io.unico.sdk.security;

public interface NotSignedCheck {
    public boolean check();
}
