/*
 * Supplies the current SecurityInfo on demand, synchronously, and the result is declared never
 * null.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface ConnectionProvider {
    @NotNull
    SecurityInfo getSecurityInfo();
}
