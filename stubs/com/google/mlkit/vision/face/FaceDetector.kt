// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here serves (see README,
// "stubs/"). No model runs: each image holds one face looking straight at the camera.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

class FaceDetector internal constructor(private val options: FaceDetectorOptions) {
    fun process(image: InputImage): Task<List<Face>> {
        val eyeOpen = if (options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL) 1f else null
        return Tasks.forResult(listOf(Face(0f, 0f, 0f, eyeOpen, eyeOpen)))
    }
}
