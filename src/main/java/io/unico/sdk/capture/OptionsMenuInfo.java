package io.unico.sdk.capture;

/** The options menu that OptionsMenuCallback transforms. */
public interface OptionsMenuInfo {
}
