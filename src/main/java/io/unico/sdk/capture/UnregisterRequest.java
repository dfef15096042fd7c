package io.unico.sdk.capture;

/** The request that UnregisterCallback transforms. */
public interface UnregisterRequest {
}
