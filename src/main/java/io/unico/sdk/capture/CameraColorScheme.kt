package io.unico.sdk.capture

/**
 * The colours of the capture screens, resolved from the host's theme (see createCameraColorScheme).
 * A colour of 0 is not set: the screens keep their own colour for it.
 */
data class CameraColorScheme(
    val background: Int = 0,
    val silhouetteSuccess: Int = 0,
    val silhouetteError: Int = 0,
    val silhouetteNeutral: Int = 0,
    val boxMessage: Int = 0,
    val textMessage: Int = 0,
    val backgroundPopupError: Int = 0,
    val textPopupError: Int = 0,
    val backgroundButtonPopupError: Int = 0,
    val textButtonPopupError: Int = 0,
    val backgroundTakePictureButton: Int = 0,
    val iconTakePictureButton: Int = 0,
    val backgroundBottomDocument: Int = 0,
    val textBottomDocument: Int = 0,
)
