/*
 * Queries and acts on several detector kinds, each through its own interface. The MatchDetector
 * overload returns a boxed Boolean that may be null. The QueryDetector overload returns a
 * primitive. render takes a nullable browsing string.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface DetectorTracker {

    boolean isReady(@NotNull ReadyDetector faceDetector);

    Boolean matches(@NotNull MatchDetector faceDetector);

    boolean matches(@NotNull QueryDetector faceDetector);

    boolean apply(@NotNull ApplyDetector faceDetector);

    @NotNull
    String render(@NotNull RenderDetector faceDetector, String browsing);

    boolean handle(@NotNull HandleDetector faceDetector);
}
