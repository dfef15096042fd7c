/*
 * Produces a SecurityInfo2 on each call, and the result is declared never null.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface SessionFactory {
    @NotNull
    SecurityInfo2 create();
}
