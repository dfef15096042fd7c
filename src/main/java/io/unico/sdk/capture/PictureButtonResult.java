package io.unico.sdk.capture;

/** The result of PictureButtonAction. */
public interface PictureButtonResult {
}
