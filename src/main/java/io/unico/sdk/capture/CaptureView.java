package io.unico.sdk.capture;

/** The view that ResultMatcher matches against. */
public interface CaptureView {
}
