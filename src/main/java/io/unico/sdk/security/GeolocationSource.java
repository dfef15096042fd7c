/*
 * Fetches the device's geolocation result, callable from Kotlin as a suspend function through its
 * Continuation parameter.
 */
package io.unico.sdk.security;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface GeolocationSource {
   Object getLocation(@NotNull Continuation<? super io.unico.sdk.security.ui.dtos.GeolocationResult> continuation);
}
