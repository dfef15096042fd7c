/*
 * Single predicate over a string, a CaptureComponent and a CaptureView, all non-null.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface ResultMatcher {
    boolean matches(@NotNull String str, @NotNull CaptureComponent component, @NotNull CaptureView view);
}
