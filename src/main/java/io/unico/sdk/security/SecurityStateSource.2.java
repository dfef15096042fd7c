/*
 * Declares synchronous access to a SecurityInfo and a suspend-style loadResult that delivers a
 * SecurityResult through the Continuation.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityStateSource {
    @NotNull
    SecurityInfo getSecurityInfo();

    Object loadResult(@NotNull Continuation<? super SecurityResult> continuation);
}
