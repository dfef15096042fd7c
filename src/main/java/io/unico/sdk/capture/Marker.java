/*
 * An empty interface that declares no methods; implementing it adds only a type.
 */
package io.unico.sdk.capture;

public interface Marker {
}
