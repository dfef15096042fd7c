/*
 * Turns a nullable Boolean into a primitive boolean, reading null as false.
 */
package io.unico.sdk.capture;

public final class BooleanExtensions {
    public static final boolean orFalse(Boolean value) {
        if (value != null) {
            return value.booleanValue();
        }
        return false;
    }
}
