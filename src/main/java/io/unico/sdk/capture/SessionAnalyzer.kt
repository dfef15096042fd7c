package io.unico.sdk.capture

/** Analyzes a capture session, whose facial data is the session itself. */
class SessionAnalyzer(val session: CaptureSession) : FacialDataSource {
    override fun loadFacialData(): Any? = session
}
