package io.unico.sdk.capture;

/** The settings that SettingsStore keeps. */
public interface StoredSettings {
}
