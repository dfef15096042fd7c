/*
 * A Kotlin suspend-style fetch that turns RequestParams into an Outcome of Payload through a
 * Continuation.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PayloadFetcher {
    Object fetch(@NotNull RequestParams params, @NotNull Continuation<? super Outcome<Payload>> continuation);
}
