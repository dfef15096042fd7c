package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendTask {

    Object await(@NotNull Continuation<? super TaskOutput> callback);
}
