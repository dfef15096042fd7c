package io.unico.sdk.capture;

/** A structured event that EventRecorder records. */
public interface TrackedEvent {
}
