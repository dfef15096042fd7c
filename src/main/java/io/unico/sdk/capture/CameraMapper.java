/*
 * Generic one-way conversion from an input type to a result type.
 */
package io.unico.sdk.capture;

public interface CameraMapper<P, R> {
   R convert(P input);
}
