package io.unico.sdk.capture;

/**
 * CameraMapper fixed from Boolean to Boolean. It declares nothing of its own.
 */
public interface BooleanMapper extends CameraMapper<Boolean, Boolean> {
}
