/*
 * Declares one boolean query, isAuthorized, for implementations to answer.
 */
package io.unico.sdk.security;

public interface AuthStateSource {
   boolean isAuthorized();
}
