/*
 * Declares one boolean query, isLoggedIn, for implementations to answer.
 */
package io.unico.sdk.security;

public interface AuthState {
   boolean isLoggedIn();
}
