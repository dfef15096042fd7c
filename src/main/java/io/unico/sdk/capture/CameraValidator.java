/*
 * UseCase that takes a CameraOption and answers with a Boolean.
 */
package io.unico.sdk.capture;

public interface CameraValidator extends UseCase<CameraOption, Boolean> {
}
