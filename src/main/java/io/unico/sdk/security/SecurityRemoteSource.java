/*
 * Coroutine-style source of a device id, device info and a security result; following the Kotlin
 * convention, each method returns either its value or a suspension marker and resumes the
 * continuation later.
 */
package io.unico.sdk.security;

import io.unico.sdk.security.ui.dtos.DeviceInfoResult;
import io.unico.sdk.security.ui.dtos.SecurityResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityRemoteSource {
    public Object fetchDeviceId(@NotNull Continuation<? super String> continuation);
    public Object fetchDeviceInfo(@NotNull Continuation<? super DeviceInfoResult> continuation);
    public Object fetchSecurityResult(@NotNull Continuation<? super SecurityResult> continuation);
}
