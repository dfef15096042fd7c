package io.unico.sdk.capture;

/** The message that MessageSource fetches. */
public interface FetchedMessage {
}
