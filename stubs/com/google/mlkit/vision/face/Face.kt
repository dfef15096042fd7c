// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here serves (see README,
// "stubs/"): one detected face, with the members the capture code reads.
package com.google.mlkit.vision.face

class Face internal constructor(
    val headEulerAngleX: Float,
    val headEulerAngleY: Float,
    val headEulerAngleZ: Float,
    val leftEyeOpenProbability: Float?,
    val rightEyeOpenProbability: Float?
)
