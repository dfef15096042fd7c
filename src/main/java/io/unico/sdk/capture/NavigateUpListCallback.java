/*
 * Specializes Transformer with a NavigateUpItem list and Boolean, adding no members.
 */
package io.unico.sdk.capture;

import io.unico.sdk.security.Transformer;

import java.util.List;

public interface NavigateUpListCallback extends Transformer<List<? extends NavigateUpItem>, Boolean> { }
