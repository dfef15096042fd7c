/*
 * Single hook invoked when the camera is closed.
 */
package io.unico.sdk.capture;

public interface CameraLifecycleCallback {
   void onCameraClosed();
}
