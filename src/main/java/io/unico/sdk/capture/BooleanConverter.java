package io.unico.sdk.capture;

/**
 * Instances of {@code BooleanConverter} converts one type of value to {@link Boolean}.
 */
public interface BooleanConverter extends Converter<ConverterInput, Boolean> {
}
