package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Generic supplier. Whether each call returns a new value is up to implementations.
 * It supplies either at once or from a coroutine.
 */
public interface Producer<R> {
    R produce();

    Object produce(@NotNull Continuation<? super R> continuation);
}
