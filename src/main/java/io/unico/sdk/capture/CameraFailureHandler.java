package io.unico.sdk.capture;

/** Handles a camera failure (SilhouetteError names the silhouette case). */
public interface CameraFailureHandler {
}
