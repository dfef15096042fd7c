/*
 * Generic no-argument supplier of a single value.
 */
package io.unico.sdk.capture;

public interface CameraSupplier<R> {
   R get();
}
