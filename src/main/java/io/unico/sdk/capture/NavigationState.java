package io.unico.sdk.capture;

/** The state that StateCallback transforms. */
public interface NavigationState {
}
