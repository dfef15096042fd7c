package io.unico.sdk.capture

/** An event of a capture, as a CaptureEventHandler receives it. */
interface CaptureEvent
