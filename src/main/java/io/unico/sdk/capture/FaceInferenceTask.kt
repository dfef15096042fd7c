/*
 * Adapts a FaceAnalyzer to SuspendAction by casting the entity to FaceDrawable and returning the
 * analyzer's suspended result.
 */
package io.unico.sdk.capture

class FaceInferenceTask(private val analyzer : FaceAnalyzer)  : SuspendAction {

    override suspend fun execute(entity: Any): Boolean {
        // Any entity that is not a FaceDrawable throws ClassCastException.
        return faceInference(entity as FaceDrawable)
    }

    private suspend fun faceInference(faceDrawable: FaceDrawable): Boolean {
        return analyzer.analyze(faceDrawable)
    }
}
