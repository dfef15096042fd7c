/*
 * Suspending fetch that takes a capture string and request headers, delivering a FetchResult
 * through the continuation.
 */
package io.unico.sdk.capture;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface CaptureFetcher {

    Object fetch(@NotNull String capture, @NotNull Map<String, String> headers, @NotNull Continuation<? super FetchResult> continuation);
}
