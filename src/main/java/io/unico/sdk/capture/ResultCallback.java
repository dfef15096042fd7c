/*
 * Receives a Boolean value along with a source object of type
 * UnicoCheckCameraImpl$prepareSelfieCamera$3.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback {
   void onResult(@NotNull UnicoCheckCameraImpl$prepareSelfieCamera$3 source, Boolean value);
}
