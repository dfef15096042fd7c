package io.unico.sdk.capture

/** Runs face inference on a [FaceDrawable], answering whether it passed. */
interface FaceAnalyzer {
    suspend fun analyze(faceDrawable: FaceDrawable): Boolean
}
