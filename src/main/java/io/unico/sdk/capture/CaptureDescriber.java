/*
 * Produces a String description of a non-null Capture instance.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface CaptureDescriber {

    String describe(@NotNull Capture capture);
}
