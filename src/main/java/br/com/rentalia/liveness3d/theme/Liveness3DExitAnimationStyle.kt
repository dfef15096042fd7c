package br.com.rentalia.liveness3d.theme

import androidx.annotation.Keep

/**
 * Enum representing the available exit animation styles for the Liveness3D feature.
 *
 * Each style defines how the SDK performs the exit animation.
 *
 * @property value Internal identifier used to distinguish animation type.
 */
@Keep
enum class Liveness3DExitAnimationStyle(val value: Int) {
    /** Circular reveal animation that fades out in a circular motion. */
    CIRCLE_FADE(0),

    /** Expands the animation outward like a ripple from the center. */
    RIPPLE_OUT(1),

    /** Collapses the animation inward like a ripple that fades toward the center. */
    RIPPLE_IN(2),

    /** Disables the exit animation. */
    NONE(3)
}
