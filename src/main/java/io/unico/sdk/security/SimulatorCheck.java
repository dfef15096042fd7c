/*
 * Fetches a SecurityResult in Kotlin's suspending form and returns the current RankingResult
 * directly.
 */
package io.unico.sdk.security;

import io.unico.sdk.security.ui.dtos.SecurityResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SimulatorCheck {
    public Object fetchResult(@NotNull Continuation<? super SecurityResult> continuation);

    @NotNull
    public RankingResult current();
}
