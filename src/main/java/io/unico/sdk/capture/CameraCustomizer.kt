/*
 * Sets the look of the JalvoLia face-capture screens for three lighting variants: normal, low
 * light and dynamic dimming. The constructor gives each of its three instances the
 * color-independent base settings first. Each applyCustomization call then runs one builder per
 * instance and passes the result to the matching JalvoLiaSDK setter. The normal builder takes its
 * surface and text colors from the scheme. The low-light builder forces a white-on-black-text
 * palette, and the dimming builder forces the inverse. All three builders take the oval and
 * guidance-button colors from the scheme, so these stay the same across variants.
 */
package io.unico.sdk.capture

import android.graphics.Color
import com.privora.acessobio_android.R
import com.jalvolia.sdk.JalvoLiaCancelButtonCustomization
import com.jalvolia.sdk.JalvoLiaCustomization
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaVocalGuidanceCustomization
import androidx.core.graphics.ColorUtils

/**
 * Holds the three JalvoLia customizations (normal, low light and dynamic dimming) and applies a
 * color scheme to them. The same instances are kept for the object's lifetime and are changed in
 * place on every applyCustomization call.
 */
class CameraCustomizer(private val mainCustomization: JalvoLiaCustomization,
                       private val lowLightCustomization: JalvoLiaCustomization,
                       private val dynamicDimmingCustomization: JalvoLiaCustomization): CustomizationApplier {

    /**
     * Every builder writes into the instance it is given and returns that same instance, so its
     * result can go straight into an SDK setter. They hold no state of their own.
     */
    companion object {
        /**
         * Sets a fixed light palette and ignores the scheme's background and textMessage, so the
         * low-light screens stay white with black text whatever the theme.
         */
        private fun buildLowLightCustomization(colorScheme: CameraColorScheme,
                                               currentCustomization: JalvoLiaCustomization,
                                               showBrandingImage: Boolean): JalvoLiaCustomization {
            // Paleta de Cores da Tela de Orientação (Primeira tela)
            currentCustomization.guidanceCustomization.backgroundColors = Color.WHITE
            // Every text, border and foreground color on the first screen is black, for contrast
            // against the white background set just above.
            currentCustomization.guidanceCustomization.foregroundColor = Color.BLACK
            currentCustomization.guidanceCustomization.retryScreenHeaderTextColor = Color.BLACK
            currentCustomization.guidanceCustomization.retryScreenSubtextTextColor = Color.BLACK
            currentCustomization.guidanceCustomization.readyScreenHeaderTextColor = Color.BLACK
            currentCustomization.guidanceCustomization.readyScreenSubtextTextColor = Color.BLACK
            currentCustomization.guidanceCustomization.buttonBorderColor = Color.BLACK
            currentCustomization.guidanceCustomization.retryScreenImageBorderColor = Color.BLACK

            // Paleta de Cores da Tela de Captura da Face (Segunda tela)
            currentCustomization.frameCustomization.backgroundColor = Color.WHITE
            // The frame border, feedback text and overlay follow the same black-on-white rule for
            // the capture screen.
            currentCustomization.frameCustomization.borderColor = Color.BLACK
            currentCustomization.feedbackCustomization.textColor = Color.BLACK
            currentCustomization.overlayCustomization.backgroundColor = Color.WHITE
            // A black close icon is used here because the icon has to show against the white
            // overlay.
            currentCustomization.cancelButtonCustomization.customImage = R.drawable.ic_close_black

            // Paleta de Cores da Tela de Processamento (Terceira tela)
            currentCustomization.resultScreenCustomization.resultAnimationForegroundColor = Color.WHITE
            // The result animation foreground on the line above is white, the same as this
            // background.
            currentCustomization.resultScreenCustomization.backgroundColors = Color.WHITE
            currentCustomization.resultScreenCustomization.foregroundColor = Color.BLACK
            currentCustomization.resultScreenCustomization.activityIndicatorColor = Color.BLACK
            // This builder fixes the feedback background to white, while the normal builder takes
            // it from backgroundBottomDocument.
            currentCustomization.feedbackCustomization.backgroundColors = Color.WHITE

            // Cores Parametrizadas
            if (colorScheme.silhouetteSuccess != 0) {
                // A scheme value of 0 counts as unset. In that case the field keeps whatever it
                // already holds, either the SDK default or a color written by an earlier call.
                currentCustomization.ovalCustomization.strokeColor = colorScheme.silhouetteSuccess
            }

            // The error color goes to both progress colors, so the progress fill is one flat
            // color.
            if (colorScheme.silhouetteError != 0) {
                currentCustomization.ovalCustomization.progressColor1 = colorScheme.silhouetteError
                currentCustomization.ovalCustomization.progressColor2 = colorScheme.silhouetteError
            }

            // With a button color of 0xFF2196F3, normal and highlight both become 0xFF2196F3 and
            // disabled becomes 0x4D2196F3. setAlphaComponent replaces only the alpha byte, here
            // with 77 (0x4D) out of 255.
            if (colorScheme.backgroundTakePictureButton != 0) {
                val normalColor = colorScheme.backgroundTakePictureButton
                // Highlight equals normal, so a pressed button does not change color.
                val highlightColor = normalColor
                val disabledColor = ColorUtils.setAlphaComponent(colorScheme.backgroundTakePictureButton, 77)

                currentCustomization.guidanceCustomization.buttonBackgroundNormalColor = normalColor
                currentCustomization.guidanceCustomization.buttonBackgroundHighlightColor = highlightColor
                currentCustomization.guidanceCustomization.buttonBackgroundDisabledColor = disabledColor
            }

            // All three text states get the same color, so disabled text keeps full alpha even
            // though its background is faded.
            if (colorScheme.textButtonPopupError != 0) {
                currentCustomization.guidanceCustomization.buttonTextNormalColor = colorScheme.textButtonPopupError
                currentCustomization.guidanceCustomization.buttonTextHighlightColor = colorScheme.textButtonPopupError
                currentCustomization.guidanceCustomization.buttonTextDisabledColor = colorScheme.textButtonPopupError
            }

            // This overrides the false written by buildBaseCustomization. It has to be set on
            // every call because applyCustomization passes a value each time.
            currentCustomization.overlayCustomization.showBrandingImage = showBrandingImage
            return currentCustomization
        }

        /**
         * The dynamic-dimming counterpart of buildLowLightCustomization. It writes the same fields
         * with white and black swapped, and applies the scheme overrides the same way.
         */
        private fun buildDarkCustomization(colorScheme: CameraColorScheme,
                                               currentCustomization: JalvoLiaCustomization,
                                               showBrandingImage: Boolean): JalvoLiaCustomization {
            // Paleta de Cores da Tela de Orientação (Primeira tela)
            currentCustomization.guidanceCustomization.backgroundColors = Color.BLACK
            // Text, foreground and border colors on the guidance screen are white, to stand out on
            // the black background.
            currentCustomization.guidanceCustomization.foregroundColor = Color.WHITE
            currentCustomization.guidanceCustomization.retryScreenHeaderTextColor = Color.WHITE
            currentCustomization.guidanceCustomization.retryScreenSubtextTextColor = Color.WHITE
            currentCustomization.guidanceCustomization.readyScreenHeaderTextColor = Color.WHITE
            currentCustomization.guidanceCustomization.readyScreenSubtextTextColor = Color.WHITE
            currentCustomization.guidanceCustomization.buttonBorderColor = Color.WHITE
            currentCustomization.guidanceCustomization.retryScreenImageBorderColor = Color.WHITE

            // Paleta de Cores da Tela de Captura da Face (Segunda tela)
            currentCustomization.frameCustomization.backgroundColor = Color.BLACK
            // The capture screen's frame border and feedback text are white against a black frame
            // and overlay.
            currentCustomization.frameCustomization.borderColor = Color.WHITE
            currentCustomization.feedbackCustomization.textColor = Color.WHITE
            currentCustomization.overlayCustomization.backgroundColor = Color.BLACK
            // The white close icon keeps the cancel button visible on the black overlay.
            currentCustomization.cancelButtonCustomization.customImage = R.drawable.ic_close_white

            // Paleta de Cores da Tela de Processamento (Terceira tela)
            currentCustomization.resultScreenCustomization.resultAnimationForegroundColor = Color.BLACK
            // The result animation foreground on the line above is black, the same as this
            // background.
            currentCustomization.resultScreenCustomization.backgroundColors = Color.BLACK
            currentCustomization.resultScreenCustomization.foregroundColor = Color.WHITE
            currentCustomization.resultScreenCustomization.activityIndicatorColor = Color.WHITE
            // The feedback background is fixed to black here and does not depend on
            // backgroundBottomDocument.
            currentCustomization.feedbackCustomization.backgroundColors = Color.BLACK

            // Cores Parametrizadas
            if (colorScheme.silhouetteSuccess != 0) {
                // The oval stroke takes the scheme's success color only when that value is
                // non-zero; otherwise the earlier stroke stays.
                currentCustomization.ovalCustomization.strokeColor = colorScheme.silhouetteSuccess
            }

            if (colorScheme.silhouetteError != 0) {
                // Both progress colors get the same error color, so the oval's progress fill is a
                // single color.
                currentCustomization.ovalCustomization.progressColor1 = colorScheme.silhouetteError
                currentCustomization.ovalCustomization.progressColor2 = colorScheme.silhouetteError
            }

            // The faded disabled color is worked out the same way as in the low-light builder:
            // only the alpha byte changes, to 77.
            if (colorScheme.backgroundTakePictureButton != 0) {
                val normalColor = colorScheme.backgroundTakePictureButton
                val highlightColor = normalColor
                val disabledColor = ColorUtils.setAlphaComponent(colorScheme.backgroundTakePictureButton, 77)

                currentCustomization.guidanceCustomization.buttonBackgroundNormalColor = normalColor
                currentCustomization.guidanceCustomization.buttonBackgroundHighlightColor = highlightColor
                currentCustomization.guidanceCustomization.buttonBackgroundDisabledColor = disabledColor
            }

            // All button text states share textButtonPopupError, so the text is not dimmed when
            // the button is disabled.
            if (colorScheme.textButtonPopupError != 0) {
                currentCustomization.guidanceCustomization.buttonTextNormalColor = colorScheme.textButtonPopupError
                currentCustomization.guidanceCustomization.buttonTextHighlightColor = colorScheme.textButtonPopupError
                currentCustomization.guidanceCustomization.buttonTextDisabledColor = colorScheme.textButtonPopupError
            }
            // Copies the caller's branding flag, which replaces the hidden default from the base
            // setup.
            currentCustomization.overlayCustomization.showBrandingImage = showBrandingImage
            return currentCustomization
        }


        /**
         * Writes no fixed palette; apart from the cancel icon and branding flag, every field it
         * touches comes from a non-zero scheme value. Any field whose scheme value is 0 keeps its
         * previous color.
         */
        private fun buildMainCustomization(colorScheme: CameraColorScheme,
                                               currentCustomization: JalvoLiaCustomization,
                                               showBrandingImage: Boolean): JalvoLiaCustomization {

            // backgroundBottomDocument is read only by this builder, and only for the feedback
            // background.
            if (colorScheme.backgroundBottomDocument != 0) {
                currentCustomization.feedbackCustomization.backgroundColors = colorScheme.backgroundBottomDocument
            }
            // This drawable is set on every call, whatever the scheme, so the normal variant
            // always uses this icon.
            currentCustomization.cancelButtonCustomization.customImage = R.drawable.ic_close

            // One background color covers the guidance, frame, overlay and result screens. The
            // result animation foreground gets it too, so the animation matches the surface behind
            // it.
            if (colorScheme.background != 0) {
                currentCustomization.guidanceCustomization.backgroundColors = colorScheme.background
                currentCustomization.frameCustomization.backgroundColor = colorScheme.background
                currentCustomization.overlayCustomization.backgroundColor = colorScheme.background
                currentCustomization.resultScreenCustomization.backgroundColors = colorScheme.background
                currentCustomization.resultScreenCustomization.resultAnimationForegroundColor = colorScheme.background
            }

            if (colorScheme.silhouetteSuccess != 0) {
                currentCustomization.ovalCustomization.strokeColor = colorScheme.silhouetteSuccess
            }

            if (colorScheme.silhouetteError != 0) {
                currentCustomization.ovalCustomization.progressColor1 = colorScheme.silhouetteError
                currentCustomization.ovalCustomization.progressColor2 = colorScheme.silhouetteError
            }

            // textMessage drives every text, border and indicator color across all three screens,
            // matching the fields the fixed-palette builders set to black or white.
            if (colorScheme.textMessage != 0) {
                currentCustomization.guidanceCustomization.foregroundColor = colorScheme.textMessage
                currentCustomization.guidanceCustomization.retryScreenHeaderTextColor = colorScheme.textMessage
                currentCustomization.guidanceCustomization.retryScreenSubtextTextColor = colorScheme.textMessage
                currentCustomization.guidanceCustomization.readyScreenHeaderTextColor = colorScheme.textMessage
                currentCustomization.guidanceCustomization.readyScreenSubtextTextColor = colorScheme.textMessage
                currentCustomization.guidanceCustomization.buttonBorderColor = colorScheme.textMessage
                currentCustomization.guidanceCustomization.retryScreenImageBorderColor = colorScheme.textMessage

                currentCustomization.frameCustomization.borderColor = colorScheme.textMessage
                currentCustomization.feedbackCustomization.textColor = colorScheme.textMessage

                currentCustomization.resultScreenCustomization.foregroundColor = colorScheme.textMessage
                currentCustomization.resultScreenCustomization.activityIndicatorColor = colorScheme.textMessage

            }

            // The button background is worked out the same way as in the other builders: normal
            // and highlight are the same, and disabled is that color at alpha 77.
            if (colorScheme.backgroundTakePictureButton != 0) {
                val normalColor = colorScheme.backgroundTakePictureButton
                val highlightColor = normalColor
                val disabledColor = ColorUtils.setAlphaComponent(colorScheme.backgroundTakePictureButton, 77)

                currentCustomization.guidanceCustomization.buttonBackgroundNormalColor = normalColor
                currentCustomization.guidanceCustomization.buttonBackgroundHighlightColor = highlightColor
                currentCustomization.guidanceCustomization.buttonBackgroundDisabledColor = disabledColor
            }

            // The scheme's button-text color is used for the normal, highlight and disabled states
            // alike.
            if (colorScheme.textButtonPopupError != 0) {
                currentCustomization.guidanceCustomization.buttonTextNormalColor = colorScheme.textButtonPopupError
                currentCustomization.guidanceCustomization.buttonTextHighlightColor =colorScheme.textButtonPopupError
                currentCustomization.guidanceCustomization.buttonTextDisabledColor = colorScheme.textButtonPopupError
            }

            // Copies the caller's branding flag, replacing the hidden default from
            // buildBaseCustomization.
            currentCustomization.overlayCustomization.showBrandingImage = showBrandingImage
            return currentCustomization
        }

        /**
         * Sets the options no color scheme touches: branding image, upload progress bar, cancel
         * button position, vocal guidance and frame border width. No builder resets these, so they
         * stay as set here for the object's lifetime.
         */
        private fun buildBaseCustomization(currentCustomization: JalvoLiaCustomization): JalvoLiaCustomization {

            // Configurando branding da SDK
            currentCustomization.overlayCustomization.brandingImage = R.drawable.ic_unico
            // Branding starts hidden, and every applyCustomization call then overwrites this flag
            // with its own value.
            currentCustomization.overlayCustomization.showBrandingImage = false

            // Ocultando barra de progresso de upload
            currentCustomization.resultScreenCustomization.showUploadProgressBar = false

            // Configurando botão de cancelamento
            currentCustomization.cancelButtonCustomization.setLocation(JalvoLiaCancelButtonCustomization.ButtonLocation.TOP_LEFT)

            // Disabilitando mensagem de voz
            currentCustomization.vocalGuidanceCustomization.mode = JalvoLiaVocalGuidanceCustomization.VocalGuidanceMode.NO_VOCAL_GUIDANCE

            // Configurando borda do Frame
            currentCustomization.frameCustomization.borderWidth = 0

            // The return value is not used by init, which relies on the in-place changes.
            return currentCustomization
        }
    }

    /**
     * This block runs in the constructor, so every instance has its base settings before the first
     * applyCustomization call can reach it.
     */
    init {
        // Each builder call receives a different instance, so no settings are shared between the
        // three variants.
        buildBaseCustomization(mainCustomization)
        buildBaseCustomization(lowLightCustomization)
        buildBaseCustomization(dynamicDimmingCustomization)
    }

    /**
     * Passes all three customizations to JalvoLiaSDK, and a null showBrandingImage means hidden. A
     * later call with a different scheme reuses the already changed instances, so fields skipped
     * for zero values keep the previous call's colors.
     */
    override fun applyCustomization(colorScheme: CameraColorScheme, showBrandingImage: Boolean?) {
        // Aplicando customizações criadas à sessão da SDK
        JalvoLiaSDK.setCustomization(buildMainCustomization(colorScheme, mainCustomization, showBrandingImage ?: false))
        // The low-light variant gets the same scheme and branding flag, but only its oval and
        // button colors come from the scheme.
        JalvoLiaSDK.setLowLightCustomization(buildLowLightCustomization(colorScheme, lowLightCustomization, showBrandingImage ?: false))
        // The dimming variant uses buildDarkCustomization, whose fixed black palette is the
        // inverse of the low-light one.
        JalvoLiaSDK.setDynamicDimmingCustomization(buildDarkCustomization(colorScheme, dynamicDimmingCustomization, showBrandingImage ?: false))
    }
}
