package io.unico.sdk.capture;

/**
 * CameraMapper fixed from DataEntry to Boolean. It declares nothing of its own.
 */
public interface DataEntryMapper extends CameraMapper<DataEntry, Boolean> {
}
