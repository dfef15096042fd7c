package io.unico.sdk.capture;

/** What CameraLoader loads. */
public interface CameraLoadResult {
}
