/*
 * A Kotlin suspend-style call that runs a request against a target string with options and yields
 * a value of the given reflective Type.
 */
package io.unico.sdk.capture;

import java.lang.reflect.Type;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RequestExecutor {
    Object execute(@NotNull String target, @NotNull RequestOptions options, @NotNull Type type, @NotNull Continuation<Object> continuation);
}
