// Stand-in for the face-scan SDK com.jalvolia.sdk, which no registry here serves (see README, "stubs/").
package com.jalvolia.sdk

/** The look of a session's screens; the stand-in keeps it but draws no screens. */
class JalvoLiaCustomization {
    val feedbackCustomization = JalvoLiaFeedbackCustomization()
    val frameCustomization = JalvoLiaFrameCustomization()
    val guidanceCustomization = JalvoLiaGuidanceCustomization()
    val ovalCustomization = JalvoLiaOvalCustomization()
    val overlayCustomization = JalvoLiaOverlayCustomization()
    val resultScreenCustomization = JalvoLiaResultScreenCustomization()
    val cancelButtonCustomization = JalvoLiaCancelButtonCustomization()
    var vocalGuidanceCustomization = JalvoLiaVocalGuidanceCustomization()
    var securityWatermarkImage = JalvoLiaSecurityWatermarkImage.JALVOLIA
    private var exitAnimationSuccess = JalvoLiaExitAnimationStyle.CIRCLE_FADE

    fun setExitAnimationSuccessCustom(style: JalvoLiaExitAnimationStyle) {
        exitAnimationSuccess = style
    }

    companion object {
        var overrideResultScreenSuccessMessage: String? = null
    }
}
