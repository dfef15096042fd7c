/*
 * Declares a getter and setter pair for a device id string.
 */
package io.unico.sdk.security;

public interface DeviceIdSource {
   String getDeviceId();

   void setDeviceId(String deviceId);
}
