/*
 * Fixes ResultCallback's types to OrientationRequest and Boolean, adding no members.
 */
package io.unico.sdk.capture;

public interface OrientationCallback extends ResultCallback<OrientationRequest, Boolean> {
}
