/*
 * Reports through a single boolean query whether something is active.
 */
package io.unico.sdk.capture;

public interface ActiveCheck {
    boolean isActive();
}
