/*
 * Declares saving a device id string and reading it back.
 */
package io.unico.sdk.security;

public interface DeviceIdStore {
   void saveDeviceId(String deviceId);

   String getDeviceId();
}
