package io.unico.sdk.capture;

/** Called when the camera fails (UnicoCheck renames it). */
public interface CameraFailureCallback {
}
