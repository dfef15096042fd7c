package io.unico.sdk.capture

/** Told of each failed configuration load, with its [ConfigErrors] code. */
interface ConfigErrorListener {
    fun onErrorAcessoBio(error: ConfigErrors)
}
