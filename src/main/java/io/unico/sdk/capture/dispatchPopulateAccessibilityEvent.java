/*
 * Pairs a non-null moveDatabaseFrom getter with a method that takes a Kotlin Continuation for an
 * onOptionsMenuClosed result and returns Object.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface dispatchPopulateAccessibilityEvent {
    @NotNull
    moveDatabaseFrom onUserClosedCameraManually();

    Object AcessoBioListener(@NotNull Continuation<? super onOptionsMenuClosed> continuation);
}
