/*
 * Returns wall-clock milliseconds since the Unix epoch through System.currentTimeMillis.
 */
package io.unico.sdk.capture;

public final class CameraClock {
   public static long now() {
      return System.currentTimeMillis();
   }
}
