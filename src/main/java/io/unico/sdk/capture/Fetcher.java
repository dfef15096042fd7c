/*
 * Asynchronous source of a FetchResult, which is handed to the given Kotlin Continuation.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Fetcher {
   Object fetch(@NotNull Continuation<? super FetchResult> continuation);
}
