package io.unico.sdk.capture;

/** A bitmap that BitmapChecker checks. */
public interface BitmapCandidate {
}
