package io.unico.sdk.capture;

/** A camera that CameraNameProvider names. */
public interface CameraDescriptor {
}
