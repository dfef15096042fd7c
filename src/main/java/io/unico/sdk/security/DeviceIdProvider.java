/*
 * Declares one boolean query, hasDeviceId, for implementations to answer.
 */
package io.unico.sdk.security;

public interface DeviceIdProvider {
   boolean hasDeviceId();
}
