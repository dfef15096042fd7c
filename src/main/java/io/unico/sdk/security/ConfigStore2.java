/*
 * Declares a getter that returns a non-null configuration string.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface ConfigStore2 {
   @NotNull
   String getConfig();
}
