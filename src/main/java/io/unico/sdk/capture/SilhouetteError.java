/*
 * CameraFailureHandler under another name, adding no members of its own.
 */
package io.unico.sdk.capture;

public interface SilhouetteError extends CameraFailureHandler {}
