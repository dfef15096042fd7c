package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * The returned Object is either the Boolean result or the coroutine suspension marker.
 */
public interface checkAppSignature {

    // Suspending function in continuation-passing form; the result is a Boolean.
    Object UnicoSecuritySDK(@NotNull NamedValue request, @NotNull Continuation<? super Boolean> continuation);
}
