package io.unico.sdk.capture;

/** The options BuilderFactory builds an IAcessoBioBuilder from. */
public interface BuilderOptions {
}
