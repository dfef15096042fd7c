/*
 * Declares one suspend-style call that produces a ViewModelKey through the given Continuation.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityDataSource {

    public Object getViewModel(@NotNull Continuation<? super ViewModelKey> continuation);

}
