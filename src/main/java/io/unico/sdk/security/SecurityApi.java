/*
 * Continuation-passing fetch that takes a header map, a DeviceProfile and a string, and delivers a
 * SecurityResult2.
 */
package io.unico.sdk.security;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityApi {
   Object fetch(@NotNull Map<String, String> headers, @NotNull DeviceProfile profile, @NotNull String value, @NotNull Continuation<? super SecurityResult2> continuation);
}
