/*
 * Callback set for camera readiness, errors, stop, open, failure and close, with the open and
 * failure events carrying the DocumentCameraOpener involved.
 */
package io.unico.sdk.capture;

import com.privora.acessobio_android.services.dto.ErrorBio;

import org.jetbrains.annotations.NotNull;

public interface CameraEventListener {
   void onCameraReady();

   void onCameraError(@NotNull ErrorBio error);

   void onCameraStopped();

   void onCameraOpened(@NotNull DocumentCameraOpener opener);

   void onCameraFailed(@NotNull DocumentCameraOpener opener);

   void onCameraClosed();
}
