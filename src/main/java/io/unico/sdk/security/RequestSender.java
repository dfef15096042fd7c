/*
 * Contract for sending a String together with a String-to-String map, delivering a ResultHolder
 * through a coroutine continuation.
 */
package io.unico.sdk.security;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RequestSender {
    public Object send(@NotNull String str, @NotNull Map<String, String> map, @NotNull Continuation<? super ResultHolder> continuation);
}
