/*
 * Key-value store with generic load and store methods keyed by string.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface CameraStorage {
   <T> T load(@NotNull String key);

   <T> void store(@NotNull String key, T value);
}
