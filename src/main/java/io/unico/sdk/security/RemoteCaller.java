/*
 * Calls an endpoint with a ConfigProvider and target Type, in Kotlin's suspending form:
 * Continuation in, Object out.
 */
package io.unico.sdk.security;

import java.lang.reflect.Type;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RemoteCaller {
    public Object call(@NotNull String endpoint, @NotNull ConfigProvider config, @NotNull Type type, @NotNull Continuation<Object> continuation);
}
