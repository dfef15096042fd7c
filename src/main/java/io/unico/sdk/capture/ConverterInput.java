package io.unico.sdk.capture;

/** The value that BooleanConverter converts to Boolean. */
public interface ConverterInput {
}
