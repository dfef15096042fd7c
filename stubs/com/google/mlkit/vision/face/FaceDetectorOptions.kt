// Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which no registry here serves (see README,
// "stubs/"): the detector's settings.
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(
    val landmarkMode: Int,
    val classificationMode: Int,
    val performanceMode: Int,
    val isTrackingEnabled: Boolean,
    val minFaceSize: Float
) {
    class Builder {
        private var landmarkMode = LANDMARK_MODE_NONE
        private var classificationMode = CLASSIFICATION_MODE_NONE
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var tracking = false
        private var minFaceSize = 0.1f

        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }
        fun setClassificationMode(mode: Int) = apply { classificationMode = mode }
        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }
        fun enableTracking() = apply { tracking = true }
        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }
        fun build() = FaceDetectorOptions(landmarkMode, classificationMode, performanceMode, tracking, minFaceSize)
    }

    companion object {
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
        /**
         * Unlike ML Kit, which also defines PERFORMANCE_MODE_ACCURATE and the contour modes, this
         * stub offers only the fast mode.
         */
        const val PERFORMANCE_MODE_FAST = 1
    }
}
