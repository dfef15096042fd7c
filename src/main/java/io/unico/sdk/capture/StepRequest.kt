package io.unico.sdk.capture

/** A request to run a capture step over the facial data. */
class StepRequest(val step: CaptureStep, val facialData: Any)
