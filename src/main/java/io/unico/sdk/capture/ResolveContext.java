package io.unico.sdk.capture;

/** The context DataResolver resolves bytes in. */
public interface ResolveContext {
}
