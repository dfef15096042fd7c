/*
 * Maps a HavenHSE to a Boolean verdict through Mapper.
 */
package io.unico.sdk.security;

public interface NotSimulatorCheck
extends Mapper<HavenHSE, Boolean> {
}
