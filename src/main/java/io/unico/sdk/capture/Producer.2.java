package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface Producer<R> {
   Object produce(@NotNull Continuation<? super R> continuation);
}
