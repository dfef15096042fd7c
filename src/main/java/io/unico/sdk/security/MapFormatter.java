/*
 * Renders a map of entries into a single non-null String.
 */
package io.unico.sdk.security;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface MapFormatter {
    @NotNull
    public String format(@NotNull Map<Object, ? extends Object> data);
}
