package io.unico.sdk.capture;

/** The source StringResolver resolves a string from. */
public interface ResolveSource {
}
