/*
 * Reads and replaces a single StoredSettings value through a getter and a setter.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface SettingsStore {
    StoredSettings getSettings();

    void setSettings(@NotNull StoredSettings settings);
}
