/*
 * Narrows Handler so that a HandlerInput is handled asynchronously into a Boolean result.
 */
package io.unico.sdk.capture;

public interface ChildHandler extends Handler<HandlerInput, Boolean> {
}
