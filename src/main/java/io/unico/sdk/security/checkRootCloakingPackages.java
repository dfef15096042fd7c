/*
 * Binds printStackTrace's type argument to SecurityResult and declares nothing else.
 */
package io.unico.sdk.security;

public interface checkRootCloakingPackages extends printStackTrace<SecurityResult> {}
