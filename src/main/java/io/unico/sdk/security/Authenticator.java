/*
 * Declares one boolean query, isAuthenticated, for implementations to answer.
 */
package io.unico.sdk.security;

public interface Authenticator {
   boolean isAuthenticated();
}
