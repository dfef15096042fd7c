/*
 * Contract exposing a nullable Double value.
 */
package io.unico.sdk.security;

public interface debugCheck {
    public Double getValue();
}
