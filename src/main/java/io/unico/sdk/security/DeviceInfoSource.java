/*
 * Continuation-passing fetch whose eventual result is delivered as a String.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface DeviceInfoSource {
   Object fetch(@NotNull Continuation<? super String> continuation);
}
