package io.unico.sdk.capture;

/**
 * CameraMapper fixed from ResultState to Boolean. It declares nothing of its own.
 */
public interface ResultStateMapper extends CameraMapper<ResultState, Boolean> {
}
