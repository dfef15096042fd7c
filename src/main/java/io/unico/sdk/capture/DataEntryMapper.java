package io.unico.sdk.capture;

/**
 * Mapper fixed from DataEntry to Boolean. It declares nothing of its own.
 */
public interface DataEntryMapper extends Mapper<DataEntry, Boolean> {
}
