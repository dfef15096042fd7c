package io.unico.sdk.capture

import com.google.mlkit.vision.face.Face
import kotlin.math.abs

/**
 * Tells whether a detected face is fit for a selfie (SelfieXActivity): turned no more than
 * [MAX_ANGLE] degrees on any axis and, unless [validationMode] is 0, with both eyes open.
 */
class FaceValidator(val config: AcessoBioConfig, private val validationMode: Int) {

    fun isFaceValid(face: Face): Boolean {
        if (abs(face.headEulerAngleX) > MAX_ANGLE || abs(face.headEulerAngleY) > MAX_ANGLE ||
            abs(face.headEulerAngleZ) > MAX_ANGLE
        ) {
            return false
        }
        if (validationMode == 0) return true
        val left = face.leftEyeOpenProbability ?: return true
        val right = face.rightEyeOpenProbability ?: return true
        return left >= MIN_EYE_OPEN && right >= MIN_EYE_OPEN
    }

    private companion object {
        const val MAX_ANGLE = 15f
        const val MIN_EYE_OPEN = 0.5f
    }
}
