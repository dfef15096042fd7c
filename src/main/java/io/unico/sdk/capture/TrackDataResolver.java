/*
 * Resolves TrackData into a non-null Object whose concrete type the caller must know.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface TrackDataResolver {
    @NotNull
    Object resolve(@NotNull TrackData trackData);
}
