/*
 * Reports through a single boolean query whether something is enabled.
 */
package io.unico.sdk.capture;

public interface EnabledCheck {
    boolean isEnabled();
}
