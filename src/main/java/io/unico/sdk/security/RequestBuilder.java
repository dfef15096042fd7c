/*
 * Declares a fluent request builder whose with-methods (path, body, headers, tag, query) each
 * return a RequestBuilder for chaining. parse and parseAs take a target Type plus a Kotlin
 * Continuation, which is the compiled form of a suspend call, so they return either the parsed
 * result or a suspension marker.
 */
package io.unico.sdk.security;

import java.lang.reflect.Type;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RequestBuilder {

    @NotNull
    public RequestBuilder withPath(@NotNull String path);

    public Object parse(@NotNull Type type, @NotNull Continuation<Object> continuation);

    @NotNull
    public RequestBuilder withBody(@NotNull Object body);

    @NotNull
    public RequestBuilder withHeaders(@NotNull Map<String, String> headers);

    public Object parseAs(@NotNull Type type, @NotNull Continuation<Object> continuation);

    @NotNull
    public RequestBuilder withTag(@NotNull String tag);

    @NotNull
    public RequestBuilder withQuery(@NotNull String query);
}
