/*
 * Key-value store whose get infers its return type from the caller.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface InstallerStore {
    public <T> T get(@NotNull String key);

    public <T> void put(@NotNull String key, T value);
}
