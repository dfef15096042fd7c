/*
 * Declares a getter that returns a non-null name string.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface NameStore {
   @NotNull
   String getName();
}
