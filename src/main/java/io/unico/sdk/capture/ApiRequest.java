/*
 * Describes a chainable request: each with* call returns an ApiRequest, so name, path, headers,
 * body and value can be set in sequence before an await call ends the chain.
 */
package io.unico.sdk.capture;

import java.lang.reflect.Type;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ApiRequest {
    @NotNull
    ApiRequest withName(@NotNull String name);

    /**
     * Takes a Continuation and returns Object, the compiled shape of a Kotlin suspend function, as
     * does awaitBody.
     */
    Object awaitAs(@NotNull Type type, @NotNull Continuation<Object> continuation);

    @NotNull
    ApiRequest withPath(@NotNull String path);

    @NotNull
    ApiRequest withHeaders(@NotNull Map<String, String> headers);

    @NotNull
    ApiRequest withBody(@NotNull Object body);

    @NotNull
    ApiRequest withValue(@NotNull String value);

    Object awaitBody(@NotNull Type type, @NotNull Continuation<Object> continuation);
}
