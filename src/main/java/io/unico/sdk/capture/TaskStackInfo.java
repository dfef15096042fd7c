package io.unico.sdk.capture;

/** The task stack that TaskStackCallback transforms. */
public interface TaskStackInfo {
}
