/*
 * Specializes Transformer with UnregisterRequest and Boolean type arguments, adding no members.
 */
package io.unico.sdk.capture;

import io.unico.sdk.security.Transformer;

public interface UnregisterCallback extends Transformer<UnregisterRequest, Boolean> { }
