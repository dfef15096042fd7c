/*
 * Collects capture state through setter calls and turns it into one Report when sendReport runs.
 * setSession pushes the session's settings, analysis and history into the three stores and then
 * keeps the session, while setStartInfo and setQuality keep their values as given. sendReport
 * reads the fields at call time, so the setters must run first for their data to appear, and any
 * part not yet set leaves the matching report values null. Every setter returns true, and
 * sendReport returns what the sender returns, or false when that is null.
 */
package io.unico.sdk.capture

import utils.ListUtils

class DefaultReportCollector(
    private val sender: ReportSender,
    private val settingsStore: SettingsStore,
    private val analysisStore: AnalysisStore,
    private val historyStore: HistoryStore
) : ReportCollector {

    private var modelInfo: ModelInfo? = null
    private var quality: Double? = null
    private var referenceResult: DetectionResult? = null
    private var session: CaptureSession? = null
    private var detectionResult: DetectionResult? = null
    private var startInfo: StartInfo? = null

    override fun setStartInfo(
        startInfo: StartInfo
    ): Boolean {
        this.startInfo = startInfo

        return true
    }

    override fun sendReport(): Boolean {
        val environmentInfo = EnvironmentInfo(
            session?.deviceInfo(),
            InferenceInfo(
                modelInfo,
                detectionResult?.data()?.primary(),
                detectionResult?.data()?.secondary(),
                detectionResult?.data()?.tertiary()
            )
        )
        val sessionId = session?.sessionId()
        val processId = session?.processId()
        val transactionId = session?.transactionId()
        val startInfo = startInfo
        val cameraInfo = CameraInfo(session?.cameraId())
        val autoCapture = session?.autoCapture()
        val timingInfo = TimingInfo(session?.elapsedTime())
        // This is the score of the element that ListUtils.elementOrNull takes from the reference
        // result's primary data. The safe calls make it null when the result, its data, the list
        // or that element is missing.
        val referenceScore = referenceResult?.data()?.primary()?.let { ListUtils.elementOrNull(it) }?.score()
        val quality = quality
        val frameInfo = session?.frameInfo()
        val lightingInfo = session?.lightingInfo()
        val sdkVersion = session?.sdkVersion()
        val locationInfo = session?.locationInfo()
        val attempts = session?.attempts()

        // A null from sender.send becomes false, so callers always get a plain Boolean.
        return sender.send(
            Report(
                sdkVersion,
                sessionId,
                transactionId,
                processId,
                quality,
                referenceScore,
                frameInfo,
                cameraInfo,
                timingInfo,
                locationInfo,
                autoCapture,
                lightingInfo,
                startInfo,
                environmentInfo,
                attempts
            )
        ) ?: false
    }

    override fun setQuality(
        d: Double?
    ): Boolean {
        // Null is accepted and clears any quality set earlier.
        quality = d

        return true
    }

    override fun setSession(
        session: CaptureSession
    ): Boolean {
        // The stores are updated before the session is kept, so if an update throws, the earlier
        // session stays in place.
        settingsStore.update(session.settings())

        analysisStore.update(session.analysis())
        historyStore.update(session.history())

        this.session = session

        return true
    }
}
