/*
 * Specializes Transformer with OptionsMenuInfo and Boolean type arguments, adding no members.
 */
package io.unico.sdk.capture;

import io.unico.sdk.security.Transformer;

public interface OptionsMenuCallback extends Transformer<OptionsMenuInfo, Boolean> { }
