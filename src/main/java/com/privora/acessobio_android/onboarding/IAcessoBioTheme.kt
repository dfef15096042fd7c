package com.privora.acessobio_android.onboarding

/**
 * Colours of the capture screens that the host app may set. Each is a colour string such as
 * "#FF0000", a colour resource id or a colour int; null keeps the capture's own colour.
 */
interface IAcessoBioTheme {
    val colorBackground: Any?
    val colorSilhouetteSuccess: Any?
    val colorSilhouetteError: Any?
    val colorSilhouetteNeutral: Any?
    val colorBoxMessage: Any?
    val colorTextMessage: Any?
    val colorBackgroundPopupError: Any?
    val colorTextPopupError: Any?
    val colorBackgroundButtonPopupError: Any?
    val colorTextButtonPopupError: Any?
    val colorBackgroundTakePictureButton: Any?
    val colorIconTakePictureButton: Any?
    val colorBackgroundBottomDocument: Any?
    val colorTextBottomDocument: Any?
}
