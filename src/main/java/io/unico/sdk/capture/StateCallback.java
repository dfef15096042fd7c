/*
 * Specializes Transformer with NavigationState and Boolean type arguments, adding no members.
 */
package io.unico.sdk.capture;

import io.unico.sdk.security.Transformer;

public interface StateCallback extends Transformer<NavigationState, Boolean> { }
