/*
 * Answers with one boolean whether isListed holds for the implementer.
 */
package io.unico.sdk.security;

public interface PackageListCheck {
    public boolean isListed();
}
