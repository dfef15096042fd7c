/*
 * Maps a CameraDescriptor to a non-null display name.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface CameraNameProvider {
   @NotNull
   String nameOf(@NotNull CameraDescriptor descriptor);
}
