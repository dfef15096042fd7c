package io.unico.sdk.capture;

/** A capture that CaptureDescriber describes. */
public interface Capture {
}
