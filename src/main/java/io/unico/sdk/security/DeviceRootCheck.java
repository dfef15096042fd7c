/*
 * Converts a HavenInfo into an untyped result through Converter2.
 */
package io.unico.sdk.security;

public interface DeviceRootCheck
extends Converter2<HavenInfo, Object> {
}
