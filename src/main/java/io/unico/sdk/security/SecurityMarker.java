/*
 * Declares no members, so any class can implement it as a type tag.
 */
package io.unico.sdk.security;

public interface SecurityMarker {
}
