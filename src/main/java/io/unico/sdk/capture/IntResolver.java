/*
 * Maps a String key to a boxed Integer through a single method.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface IntResolver {
    Integer resolve(@NotNull String key);
}
