/*
 * Subtype of CameraFailureCallback that declares no members of its own.
 */
package io.unico.sdk.capture;

public interface UnicoCheck extends CameraFailureCallback {
}
