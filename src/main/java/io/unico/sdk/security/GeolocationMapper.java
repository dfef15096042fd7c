/*
 * Converts a SecurityConfig into a GeolocationResult of its limit and threshold, with 0.0 standing
 * in for a null config or a null value.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public final class GeolocationMapper {

    @NotNull
    public static final GeolocationMapper INSTANCE;

    private GeolocationMapper() {
    }

    static {
        INSTANCE = new GeolocationMapper();
    }

    @NotNull
    public static io.unico.sdk.security.ui.dtos.GeolocationResult map(SecurityConfig initializationParams) {
        double secondValue = 0.0;
        Double first;
        double firstValue;
        // The Double is unboxed only after its null check, so a missing limit yields 0.0 rather
        // than an exception.
        if (initializationParams != null && (first = initializationParams.getLimit()) != null) {
            firstValue = first;
        } else {
            firstValue = 0.0;
        }
        if (initializationParams != null) {
            Double second = initializationParams.getThreshold();
            if (second != null) {
                secondValue = second;
            }
        }
        return new io.unico.sdk.security.ui.dtos.GeolocationResult(firstValue, secondValue);
    }
}
