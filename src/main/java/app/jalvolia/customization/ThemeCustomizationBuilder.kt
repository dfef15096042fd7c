/*
 * Turns an optional theme object and an optional font map into one customization object, then
 * installs it through JalvoLiaSDK.setCustomization. applyTheme goes section by section: guidance,
 * result screen, oval, frame, overlay, feedback, cancel button, exit animation. Each setting reads
 * one theme field and falls back to a hard-coded literal when that field is absent. Two fallback
 * rules coexist: valueOrDefault treats null, 0 and -1 as absent, while plain elvis assignments
 * treat only null as absent. Fonts come from the map by key, or else from one of the two typefaces
 * passed in. The object is installed only after every field and the class-level success message
 * are set, and a null theme or cancel image throws before that point.
 */
package app.jalvolia.customization

import android.graphics.Color
import android.graphics.Typeface

import br.com.rentalia.liveness3d.data.model.Liveness3DFontsKey
import br.com.rentalia.liveness3d.theme.Liveness3DButtonLocation
import br.com.rentalia.liveness3d.theme.Liveness3DExitAnimationStyle
import br.com.rentalia.liveness3d.theme.Liveness3DTheme

import com.jalvolia.sdk.JalvoLiaCancelButtonCustomization
import com.jalvolia.sdk.JalvoLiaCustomization
import com.jalvolia.sdk.JalvoLiaExitAnimationStyle
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaSecurityWatermarkImage
import com.jalvolia.sdk.JalvoLiaVocalGuidanceCustomization

/**
 * Aplica a customização JalvoLia a partir do Liveness3DTheme.
 */
object ThemeCustomizationBuilder {

    /**
     * Retorna [value], exceto quando ele é nulo, 0 ou -1; nesses casos retorna [defaultValue].
     */
    fun valueOrDefault(defaultValue: Int, value: Int?): Int {
        // As packed ARGB ints, Color.TRANSPARENT is 0 and Color.WHITE is -1, so a theme color of
        // fully transparent or opaque white counts as missing. For example, a white guidance
        // foreground (-1) yields the #1E1E1E default instead.
        val missing = value == null || value == 0 || value == -1
        // The non-null assertion cannot throw here, because missing is true whenever value is
        // null.
        return if (!missing) value!! else defaultValue
    }

    /**
     * Builds a JalvoLiaCustomization from theme and installs it with JalvoLiaSDK.setCustomization.
     * theme must be non-null and must carry a cancel button image. Theme values that are absent
     * fall back to the literal defaults below. Fonts missing from the map, or a null map, fall
     * back to boldTypeface or normalTypeface.
     */
    fun applyTheme(
        theme: Liveness3DTheme?,
        normalTypeface: Typeface,
        boldTypeface: Typeface,
        overrideResultScreenSuccessMessage: String?,
        fonts: Map<Liveness3DFontsKey, Typeface>?
    ) {
        // This is a fresh object on every call. Its constructor-set values act as defaults for the
        // three settings that pass their own current value to valueOrDefault.
        val customization = JalvoLiaCustomization()

        // From here on, color settings use valueOrDefault, so null, 0 and -1 select the literal.
        // parseColor converts each hex literal to an ARGB int on every call.
        customization.guidanceCustomization.backgroundColors = valueOrDefault(Color.parseColor("#FFFFFF"), theme?.guidanceCustomizationBackgroundColors)
        customization.guidanceCustomization.foregroundColor = valueOrDefault(Color.parseColor("#1E1E1E"), theme?.guidanceCustomizationForegroundColor)

        // Each font is looked up in the map, and a null map or a missing key gives a passed
        // typeface: bold for headers and buttons, normal for most subtext.
        customization.guidanceCustomization.headerFont = fonts?.get(Liveness3DFontsKey.GUIDANCE_CUSTOMIZATION_HEADER_FONT) ?: boldTypeface
        customization.guidanceCustomization.subtextFont = fonts?.get(Liveness3DFontsKey.GUIDANCE_CUSTOMIZATION_SUBTEXT_FONT) ?: normalTypeface
        customization.guidanceCustomization.buttonFont = fonts?.get(Liveness3DFontsKey.GUIDANCE_CUSTOMIZATION_BUTTON_FONT) ?: boldTypeface

        customization.guidanceCustomization.buttonTextNormalColor = valueOrDefault(Color.parseColor("#1E1E1E"), theme?.guidanceCustomizationButtonTextNormalColor)
        customization.guidanceCustomization.buttonBackgroundNormalColor = valueOrDefault(Color.parseColor("#05D758"), theme?.guidanceCustomizationButtonBackgroundNormalColor)
        customization.guidanceCustomization.buttonTextHighlightColor = valueOrDefault(Color.parseColor("#FFFFFF"), theme?.guidanceCustomizationButtonTextHighlightColor)
        customization.guidanceCustomization.buttonBackgroundHighlightColor = valueOrDefault(Color.parseColor("#F5F5F5"), theme?.guidanceCustomizationButtonBackgroundHighlightColor)
        customization.guidanceCustomization.buttonTextDisabledColor = valueOrDefault(Color.parseColor("#F5F5F5"), theme?.guidanceCustomizationButtonTextDisabledColor)
        customization.guidanceCustomization.buttonBackgroundDisabledColor = valueOrDefault(Color.parseColor("#F5F5F5"), theme?.guidanceCustomizationButtonBackgroundDisabledColor)
        customization.guidanceCustomization.buttonBorderColor = valueOrDefault(Color.TRANSPARENT, theme?.guidanceCustomizationButtonBorderColor)
        // With plain elvis only null falls back, so a theme width or radius of 0 or -1 is applied
        // as given, unlike the color lines above.
        customization.guidanceCustomization.buttonBorderWidth = theme?.guidanceCustomizationButtonBorderWidth ?: 5
        customization.guidanceCustomization.buttonCornerRadius = theme?.guidanceCustomizationButtonCornerRadius ?: 0

        customization.guidanceCustomization.readyScreenHeaderFont = fonts?.get(Liveness3DFontsKey.GUIDANCE_CUSTOMIZATION_READY_SCREEN_HEADER_FONT) ?: boldTypeface
        customization.guidanceCustomization.readyScreenHeaderTextColor = valueOrDefault(Color.parseColor("#1E1E1E"), theme?.guidanceCustomizationReadyScreenHeaderTextColor)

        customization.guidanceCustomization.readyScreenSubtextFont = fonts?.get(Liveness3DFontsKey.GUIDANCE_CUSTOMIZATION_READY_SCREEN_SUBTEXT_FONT) ?: normalTypeface
        customization.guidanceCustomization.readyScreenSubtextTextColor = valueOrDefault(Color.parseColor("#666666"), theme?.guidanceCustomizationReadyScreenSubtextTextColor)

        customization.guidanceCustomization.readyScreenOvalFillColor = valueOrDefault(Color.TRANSPARENT, theme?.guidanceCustomizationReadyScreenOvalFillColor)
        customization.guidanceCustomization.readyScreenTextBackgroundColor = valueOrDefault(Color.parseColor("#1E1E1E"), theme?.guidanceCustomizationReadyScreenTextBackgroundColor)
        // Passing the field's current value as the default means a missing, 0 or -1 radius leaves
        // whatever the new customization object started with.
        customization.guidanceCustomization.readyScreenTextBackgroundCornerRadius = valueOrDefault(customization.guidanceCustomization.readyScreenTextBackgroundCornerRadius, theme?.guidanceCustomizationReadyScreenTextBackgroundCornerRadius)

        customization.guidanceCustomization.retryScreenHeaderFont = fonts?.get(Liveness3DFontsKey.GUIDANCE_CUSTOMIZATION_RETRY_SCREEN_HEADER_FONT) ?: boldTypeface
        customization.guidanceCustomization.retryScreenHeaderTextColor = valueOrDefault(Color.parseColor("#1E1E1E"), theme?.guidanceCustomizationRetryScreenHeaderTextColor)
        // Unlike readyScreenSubtextFont, this subtext font falls back to boldTypeface.
        customization.guidanceCustomization.retryScreenSubtextFont = fonts?.get(Liveness3DFontsKey.GUIDANCE_CUSTOMIZATION_RETRY_SCREEN_SUBTEXT_FONT) ?: boldTypeface
        customization.guidanceCustomization.retryScreenSubtextTextColor = valueOrDefault(Color.parseColor("#666666"), theme?.guidanceCustomizationRetryScreenSubtextTextColor)
        customization.guidanceCustomization.retryScreenImageBorderColor = valueOrDefault(Color.TRANSPARENT, theme?.guidanceCustomizationRetryScreenImageBorderColor)
        customization.guidanceCustomization.retryScreenImageBorderWidth = theme?.guidanceCustomizationRetryScreenImageBorderWidth ?: 5
        customization.guidanceCustomization.retryScreenImageCornerRadius = theme?.guidanceCustomizationRetryScreenImageCornerRadius ?: 5
        // This uses elvis rather than valueOrDefault, so a theme value of 0 (transparent) is
        // applied instead of being replaced.
        customization.guidanceCustomization.retryScreenOvalStrokeColor = theme?.guidanceCustomizationRetryScreenOvalStrokeColor ?: Color.TRANSPARENT

        // The scale becomes 1f only when the theme or its value is null; any other number,
        // including 0, is kept.
        customization.resultScreenCustomization.animationRelativeScale = theme?.resultScreenCustomizationAnimationRelativeScale ?: 1f
        customization.resultScreenCustomization.foregroundColor = valueOrDefault(Color.parseColor("#1E1E1E"), theme?.resultScreenCustomizationForegroundColor)
        customization.resultScreenCustomization.backgroundColors = valueOrDefault(Color.parseColor("#FFFFFF"), theme?.resultScreenCustomizationBackgroundColors)
        customization.resultScreenCustomization.activityIndicatorColor = theme?.resultScreenCustomizationActivityIndicatorColor ?: Color.parseColor("#FFFFFF")
        // Image and animation ids here default to 0 when null, and a 0 supplied by the theme
        // passes through unchanged.
        customization.resultScreenCustomization.customActivityIndicatorImage = theme?.resultScreenCustomizationCustomActivityIndicatorImage ?: 0
        customization.resultScreenCustomization.customActivityIndicatorRotationInterval = theme?.resultScreenCustomizationCustomActivityIndicatorRotationInterval ?: 1000
        customization.resultScreenCustomization.customActivityIndicatorAnimation = theme?.resultScreenCustomizationCustomActivityIndicatorAnimation ?: 0
        customization.resultScreenCustomization.showUploadProgressBar = theme?.resultScreenCustomizationShowUploadProgressBar ?: false
        customization.resultScreenCustomization.uploadProgressFillColor = valueOrDefault(Color.parseColor("#05D758"), theme?.resultScreenCustomizationUploadProgressFillColor)
        customization.resultScreenCustomization.uploadProgressTrackColor = valueOrDefault(Color.parseColor("#979899"), theme?.resultScreenCustomizationUploadProgressTrackColor)
        customization.resultScreenCustomization.resultAnimationBackgroundColor = valueOrDefault(Color.parseColor("#05D758"), theme?.resultScreenCustomizationResultAnimationBackgroundColor)
        customization.resultScreenCustomization.resultAnimationForegroundColor = valueOrDefault(Color.parseColor("#05D758"), theme?.resultScreenCustomizationResultAnimationForegroundColor)
        // Both background images keep the object's initial values when the theme gives null, 0 or
        // -1.
        customization.resultScreenCustomization.resultAnimationSuccessBackgroundImage = valueOrDefault(customization.resultScreenCustomization.resultAnimationSuccessBackgroundImage, theme?.resultScreenCustomizationResultAnimationSuccessBackgroundImage)
        customization.resultScreenCustomization.resultAnimationUnsuccessBackgroundImage = valueOrDefault(customization.resultScreenCustomization.resultAnimationUnsuccessBackgroundImage, theme?.resultScreenCustomizationResultAnimationUnSuccessBackgroundImage)
        customization.resultScreenCustomization.customResultAnimationSuccess = theme?.resultScreenCustomizationCustomResultAnimationSuccess ?: 0
        customization.resultScreenCustomization.customResultAnimationUnsuccess = theme?.resultScreenCustomizationCustomResultAnimationUnSuccess ?: 0
        customization.resultScreenCustomization.customStaticResultAnimationSuccess = theme?.resultScreenCustomizationCustomStaticResultAnimationSuccess ?: 0
        customization.resultScreenCustomization.customStaticResultAnimationUnsuccess = theme?.resultScreenCustomizationCustomStaticResultAnimationUnSuccess ?: 0
        customization.resultScreenCustomization.messageFont = fonts?.get(Liveness3DFontsKey.RESULT_SCREEN_CUSTOMIZATION_MESSAGE_FONT) ?: boldTypeface

        // With a default of 0, null, 0 and -1 all map to 0, so a theme stroke width of -1 becomes
        // 0.
        customization.ovalCustomization.strokeWidth = valueOrDefault(0, theme?.ovalCustomizationStrokeWidth)
        customization.ovalCustomization.strokeColor = valueOrDefault(Color.parseColor("#05D758"), theme?.ovalCustomizationStrokeColor)
        customization.ovalCustomization.progressStrokeWidth = theme?.ovalCustomizationProgressStrokeWidth ?: 0
        customization.ovalCustomization.progressColor1 = valueOrDefault(Color.parseColor("#FFFFFF"), theme?.ovalCustomizationProgressColor1)
        customization.ovalCustomization.progressColor2 = valueOrDefault(Color.parseColor("#05D758"), theme?.ovalCustomizationProgressColor2)
        // A theme offset of 0 or -1 is replaced by 5, for example 0 becomes 5, while 3 stays 3.
        customization.ovalCustomization.progressRadialOffset = valueOrDefault(5, theme?.ovalCustomizationProgressRadialOffset)

        customization.frameCustomization.borderWidth = theme?.frameCustomizationBorderWidth ?: 0
        customization.frameCustomization.cornerRadius = theme?.frameCustomizationCornerRadius ?: 10
        customization.frameCustomization.borderColor = valueOrDefault(Color.parseColor("#FFFFFF"), theme?.frameCustomizationBorderColor)
        customization.frameCustomization.backgroundColor = valueOrDefault(Color.parseColor("#FFFFFF"), theme?.frameCustomizationBackgroundColor)
        // Frame elevation goes through valueOrDefault, whereas feedback elevation further down
        // uses elvis, so -1 becomes 0 here but is kept there.
        customization.frameCustomization.elevation = valueOrDefault(0, theme?.frameCustomizationElevation)

        customization.overlayCustomization.backgroundColor = valueOrDefault(Color.parseColor("#FFFFFF"), theme?.overlayCustomizationBackgroundColor)
        customization.overlayCustomization.brandingImage = theme?.overlayCustomizationBrandingImage ?: 0
        // The branding image and its visibility are read independently. Without a theme, the image
        // is 0 and showBrandingImage is false.
        customization.overlayCustomization.showBrandingImage = theme?.overlayCustomizationShowBrandingImage ?: false

        customization.feedbackCustomization.cornerRadius = theme?.feedbackCustomizationCornerRadius ?: 5
        customization.feedbackCustomization.backgroundColors = valueOrDefault(Color.parseColor("#1E1E1E"), theme?.feedbackCustomizationBackgroundColors)
        customization.feedbackCustomization.textColor = valueOrDefault(Color.parseColor("#FFFFFF"), theme?.feedbackCustomizationTextColor)
        customization.feedbackCustomization.textFont = fonts?.get(Liveness3DFontsKey.FEEDBACK_CUSTOMIZATION_TEXT_FONT) ?: boldTypeface
        // Pulsating text stays on unless the theme explicitly supplies false.
        customization.feedbackCustomization.enablePulsatingText = theme?.feedbackCustomizationEnablePulsatingText ?: true
        customization.feedbackCustomization.elevation = theme?.feedbackCustomizationElevation ?: 0

        // This throws NullPointerException if theme is null or has no cancel image, which ends the
        // call before setCustomization, so nothing is installed. Once this line passes, the
        // compiler treats theme as non-null, which is why later lines read theme without a safe
        // call.
        customization.cancelButtonCustomization.customImage = theme?.cancelButtonCustomizationCustomImage!!
        customization.cancelButtonCustomization.setLocation(
            when (theme.cancelButtonCustomizationLocation) {
                // Only TOP_RIGHT is carried over, and every other location, including null, puts
                // the cancel button top left.
                Liveness3DButtonLocation.TOP_RIGHT -> JalvoLiaCancelButtonCustomization.ButtonLocation.TOP_RIGHT
                else -> JalvoLiaCancelButtonCustomization.ButtonLocation.TOP_LEFT
            }
        )

        val exitAnimationStyle =
            when (theme.exitAnimationStyle) {
                // Only RIPPLE_IN is carried over, and any other or null style gives CIRCLE_FADE
                // for the success exit animation.
                Liveness3DExitAnimationStyle.RIPPLE_IN -> JalvoLiaExitAnimationStyle.RIPPLE_IN
                else -> JalvoLiaExitAnimationStyle.CIRCLE_FADE
            }
        customization.setExitAnimationSuccessCustom(exitAnimationStyle)

        // Vocal guidance is switched off regardless of the theme.
        customization.vocalGuidanceCustomization = JalvoLiaVocalGuidanceCustomization().apply {
            mode = JalvoLiaVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE
        }

        // The watermark is fixed and never read from the theme.
        customization.securityWatermarkImage = JalvoLiaSecurityWatermarkImage.JALVOLIA
        // This is assigned on the class rather than on customization, so it is state shared beyond
        // this object. The precedence is the argument, then the theme's message, then the literal.
        // It is set before the install call below.
        JalvoLiaCustomization.overrideResultScreenSuccessMessage = overrideResultScreenSuccessMessage ?: theme.resultScreenOverrideSuccessMessage ?: "Tudo certo!"
        // This must come last, so that every assignment above is part of the object handed to the
        // SDK.
        JalvoLiaSDK.setCustomization(customization)

    }
}
