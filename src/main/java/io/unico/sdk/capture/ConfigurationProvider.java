/*
 * Kotlin suspend-style fetch: the continuation receives an Outcome of CaptureConfiguration, and
 * the Object return is either that result or the suspension marker.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ConfigurationProvider {

    Object fetch(@NotNull String serviceType, @NotNull String captureTag, @NotNull Continuation<? super Outcome<CaptureConfiguration>> callback);
}
