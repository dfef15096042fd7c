/*
 * Single-method converter from a value of type P to a result of type R.
 */
package io.unico.sdk.capture;

public interface CameraListener<P, R> {
    R convert(P p);
}
