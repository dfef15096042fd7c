/*
 * Maps a RootStatusInput to a Boolean verdict through Mapper.
 */
package io.unico.sdk.security;

public interface NotRootedCheck
extends Mapper<RootStatusInput, Boolean> {
}
