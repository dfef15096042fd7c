/*
 * Pairs a synchronous ProviderInfo description with an asynchronous load that passes a LoadResult
 * to a Kotlin Continuation.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Provider {
   @NotNull
   ProviderInfo getInfo();

   Object load(@NotNull Continuation<? super LoadResult> continuation);
}
