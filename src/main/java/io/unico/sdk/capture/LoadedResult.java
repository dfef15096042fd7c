package io.unico.sdk.capture;

/** The result that ResultLoader loads. */
public interface LoadedResult {
}
