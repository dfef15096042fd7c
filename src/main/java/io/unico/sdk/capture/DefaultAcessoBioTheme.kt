package io.unico.sdk.capture

import com.privora.acessobio_android.onboarding.IAcessoBioTheme

/**
 * The theme that the capture starts with until the host sets its own: no colour is set, so every
 * screen keeps its own colours.
 */
class DefaultAcessoBioTheme : IAcessoBioTheme {
    override val colorBackground: Any? = null
    override val colorSilhouetteSuccess: Any? = null
    override val colorSilhouetteError: Any? = null
    override val colorSilhouetteNeutral: Any? = null
    override val colorBoxMessage: Any? = null
    override val colorTextMessage: Any? = null
    override val colorBackgroundPopupError: Any? = null
    override val colorTextPopupError: Any? = null
    override val colorBackgroundButtonPopupError: Any? = null
    override val colorTextButtonPopupError: Any? = null
    override val colorBackgroundTakePictureButton: Any? = null
    override val colorIconTakePictureButton: Any? = null
    override val colorBackgroundBottomDocument: Any? = null
    override val colorTextBottomDocument: Any? = null
}
