package io.unico.sdk.capture;

/** The value that ChildHandler handles. */
public interface HandlerInput {
}
