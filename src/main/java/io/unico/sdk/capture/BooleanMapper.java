package io.unico.sdk.capture;

/**
 * Mapper fixed from Boolean to Boolean. It declares nothing of its own.
 */
public interface BooleanMapper extends Mapper<Boolean, Boolean> {
}
