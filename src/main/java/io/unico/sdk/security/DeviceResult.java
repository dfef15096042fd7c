/*
 * Declares a lookup from a non-null string key to a boxed Integer.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface DeviceResult {
   Integer lookup(@NotNull String securityCheckA);
}
