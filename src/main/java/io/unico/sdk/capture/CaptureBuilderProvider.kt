package io.unico.sdk.capture

/** Builds the result of a capture step for its request. */
interface CaptureBuilderProvider {
    fun create(request: StepRequest): StepResult
}
