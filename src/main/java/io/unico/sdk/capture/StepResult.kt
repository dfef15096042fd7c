package io.unico.sdk.capture

/** The result of a capture step: its status, the step and a message. */
interface StepResult {
    fun status(): ResultStatus
    fun step(): CaptureStep
    fun message(): String
}
