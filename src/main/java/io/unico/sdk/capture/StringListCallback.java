package io.unico.sdk.capture;

import java.util.List;

/**
 * Listener type fixed to take a list of strings and return a Boolean.
 */
public interface StringListCallback extends CameraListener<List<? extends String>, Boolean> {
}
