package io.unico.sdk.capture;

/** The options RequestExecutor runs a request with. */
public interface RequestOptions {
}
