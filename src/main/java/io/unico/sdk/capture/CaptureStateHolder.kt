package io.unico.sdk.capture

/** Keeps the current [CaptureState]. */
interface CaptureStateHolder {
    fun getState(): CaptureState?

    fun setState(currentState: CaptureState)
}
