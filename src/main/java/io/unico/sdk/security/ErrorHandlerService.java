/*
 * Declares one boolean query, hasError, for implementations to answer.
 */
package io.unico.sdk.security;

public interface ErrorHandlerService {
   boolean hasError();
}
