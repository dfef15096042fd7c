/*
 * Specializes Transformer with String and Boolean type arguments, adding no members.
 */
package io.unico.sdk.capture;

import io.unico.sdk.security.Transformer;

public interface StringToBooleanCallback extends Transformer<String, Boolean> { }
