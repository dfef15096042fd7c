/*
 * Turns a non-null raw capture byte array into an encoded String.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface CaptureEncoder {

    String encode(@NotNull byte[] capture);
}
