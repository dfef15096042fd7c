/*
 * A callback pair for outcomes, each carrying a name, a status code and a payload.
 */
package io.unico.sdk.security;

public interface EventListener {
    void onEvent(String name, int statusCode, Object data);

    void onFailure(String name, int statusCode, Object data);
}
