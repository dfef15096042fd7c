/*
 * Empty final class with no fields or methods.
 */
package io.unico.sdk.security;

public final class SecurityPlaceholder {
}
