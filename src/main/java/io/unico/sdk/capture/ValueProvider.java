package io.unico.sdk.capture;

/** Provides a T (DoubleProvider fixes Double). */
public interface ValueProvider<T> {
}
