/*
 * Specializes Transformer with a string-keyed Map and String as type arguments, adding no members.
 */
package io.unico.sdk.capture;

import io.unico.sdk.security.Transformer;
import java.util.Map;

public interface MapToStringCallback extends Transformer<Map<String, ? extends Object>, String> { }
