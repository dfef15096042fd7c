/*
 * Single boolean switch reporting whether a camera feature is enabled.
 */
package io.unico.sdk.capture;

public interface CameraFlag {
   boolean isEnabled();
}
