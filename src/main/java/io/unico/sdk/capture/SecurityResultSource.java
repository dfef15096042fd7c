/*
 * Suspending provider of a SecurityResult from the security UI layer.
 */
package io.unico.sdk.capture;

import io.unico.sdk.security.ui.dtos.SecurityResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityResultSource {
   Object fetch(@NotNull Continuation<? super SecurityResult> continuation);
}
