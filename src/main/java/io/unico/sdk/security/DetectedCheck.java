/*
 * Maps a string-keyed map of values to a String through Mapper.
 */
package io.unico.sdk.security;

import java.util.Map;

public interface DetectedCheck
extends Mapper<Map<String, ? extends Object>, String> {
}
