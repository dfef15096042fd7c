package io.unico.sdk.security;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityEventReporter {

    // Suspending function in continuation-passing form; completes with Unit.
    Object getViewModel(String errorMessage, @NotNull Continuation<? super Unit> continuation);
}
