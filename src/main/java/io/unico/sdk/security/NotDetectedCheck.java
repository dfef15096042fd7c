/*
 * Maps a DetectionInput to a Boolean verdict through Mapper.
 */
package io.unico.sdk.security;

public interface NotDetectedCheck
extends Mapper<DetectionInput, Boolean> {
}
