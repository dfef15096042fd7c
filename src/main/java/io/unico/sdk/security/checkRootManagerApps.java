/*
 * Binds getStackTrace's type argument to Double and declares nothing else.
 */
package io.unico.sdk.security;

public interface checkRootManagerApps extends getStackTrace<Double> {}
