/*
 * Single-method contract for setup steps that register dependencies.
 */
package io.unico.sdk.capture;

public interface Injectable {
   void inject();
}
