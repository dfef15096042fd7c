/*
 * Reports, through one boolean query, whether a button is enabled.
 */
package io.unico.sdk.capture;

public interface PopupButtonState {
    boolean isButtonEnabled();
}
