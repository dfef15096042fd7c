/*
 * Maps a FilterSubject to a Boolean, specializing the generic Mapper interface.
 */
package io.unico.sdk.capture;

public interface BooleanFilter extends Mapper<FilterSubject, Boolean> {}
