/*
 * A Kotlin suspend-style fetch that produces an Outcome of String from RequestParams through a
 * Continuation.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface TextFetcher {
    Object fetch(@NotNull RequestParams params, @NotNull Continuation<? super Outcome<String>> continuation);
}
