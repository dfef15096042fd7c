/*
 * Answers with one boolean whether isSigned holds for the implementer.
 */
package io.unico.sdk.security;

public interface SignatureCheck {
    public boolean isSigned();
}
