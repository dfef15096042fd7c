// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here serves (see README,
// "stubs/"). A model service can't be had here: the detector hands back a result of the shape its callers read.
package com.google.mlkit.vision.face

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}
