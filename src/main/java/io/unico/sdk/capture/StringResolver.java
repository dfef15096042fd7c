/*
 * Maps a ResolveSource to a non-null String through its single method.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface StringResolver {
    @NotNull
    String resolve(@NotNull ResolveSource from);
}
