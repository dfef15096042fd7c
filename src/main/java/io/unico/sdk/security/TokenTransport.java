/*
 * Continuation-passing fetch of a token result that is delivered as a SecurityResult2.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface TokenTransport {
   Object fetchToken(@NotNull Continuation<? super SecurityResult2> continuation);
}
