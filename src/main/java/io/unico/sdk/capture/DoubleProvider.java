/*
 * Fixes ValueProvider's type parameter to Double, so implementers supply Double values.
 */
package io.unico.sdk.capture;

public interface DoubleProvider extends ValueProvider<Double> {
}
