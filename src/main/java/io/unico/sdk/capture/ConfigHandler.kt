package io.unico.sdk.capture

/** Handles the body of a loaded configuration. */
interface ConfigHandler {
    fun handle(body: Any?): Any
}
