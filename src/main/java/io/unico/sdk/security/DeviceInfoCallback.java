/*
 * Declares a no-argument callback that AppSecResult implements.
 */
package io.unico.sdk.security;

public interface DeviceInfoCallback {
   void onDeviceInfo();
}
