package io.unico.sdk.capture

/** Analyzes a capture session. */
class SessionAnalyzer(val session: CaptureSession)
