package io.unico.sdk.capture

/** The state of a capture, as a CaptureStateHolder keeps it and a CaptureStateWriter stores it. */
interface CaptureState
