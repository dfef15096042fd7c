/*
 * UseCase marker type for camera session work, adding no members.
 */
package io.unico.sdk.capture;

public interface CameraSessionCallback extends UseCase {
}
