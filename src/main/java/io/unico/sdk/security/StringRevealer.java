/*
 * Maps a String to a Boolean verdict through Mapper.
 */
package io.unico.sdk.security;

public interface StringRevealer
extends Mapper<String, Boolean> {
}
