package io.unico.sdk.capture;

/**
 * Generic supplier. Whether each call returns a new value is up to implementations.
 */
public interface Producer<R> {
    R produce();
}
