package io.unico.sdk.capture;

/** The track data that TrackDataResolver resolves. */
public interface TrackData {
}
