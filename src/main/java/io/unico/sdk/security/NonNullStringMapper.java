/*
 * Contract mapping a non-null String to a non-null String.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface NonNullStringMapper {
    @NotNull
    public String map(@NotNull String str);
}
