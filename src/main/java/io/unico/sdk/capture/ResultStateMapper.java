package io.unico.sdk.capture;

/**
 * Mapper fixed from ResultState to Boolean. It declares nothing of its own.
 */
public interface ResultStateMapper extends Mapper<ResultState, Boolean> {
}
