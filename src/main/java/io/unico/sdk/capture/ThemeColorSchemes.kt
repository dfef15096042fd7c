/*
 * Turns a theme's loosely typed color entries into a CameraColorScheme of ARGB ints that
 * CameraCustomizer consumes. resolveColor turns each entry into an int, using 0 to mean no usable
 * color. createCameraColorScheme then replaces each 0 with a packaged color resource. A failure
 * outside resolveColor's own handling makes the whole result a no-argument CameraColorScheme.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Color
import com.privora.acessobio_android.R
import com.privora.acessobio_android.onboarding.IAcessoBioTheme

/**
 * Accepts a color string, a color resource id or a literal ARGB int. Null, any other type, an
 * unparsable string or a missing resource all give 0.
 */
private fun resolveColor(resource: Any?, context: Context): Int {
    return try {
        when {
            resource == null -> 0
            // For example, "#FF0000" parses to 0xFFFF0000. A malformed string throws
            // IllegalArgumentException, which the catch turns into 0.
            resource is String -> Color.parseColor(resource)
            // Android resource ids are positive ints, so any positive Int is looked up through
            // Resources.getColor.
            resource is Int && resource > 0 -> context.resources.getColor(resource)
            // This branch handles literal colors. Opaque red, 0xFFFF0000, is the Int -65536, which
            // is not above zero, so it is returned unchanged. An input of 0 also returns 0.
            resource is Int -> resource
            else -> 0
        }
    } catch (e: Exception) {
        // Every exception maps to 0, so the caller cannot tell a failed lookup from a missing
        // entry.
        0
    }
}

/**
 * Resolves fourteen theme colors, each falling back to a packaged default when it resolves to 0.
 */
fun createCameraColorScheme(theme: IAcessoBioTheme, context: Context): CameraColorScheme {
    return try {
        // Each value goes through resolveColor, which never throws because it catches its own
        // exceptions.
        val background = resolveColor(theme.colorBackground, context)
        val silhouetteSuccess = resolveColor(theme.colorSilhouetteSuccess, context)
        val silhouetteError = resolveColor(theme.colorSilhouetteError, context)
        val silhouetteNeutral = resolveColor(theme.colorSilhouetteNeutral, context)
        val boxMessage = resolveColor(theme.colorBoxMessage, context)
        val textMessage = resolveColor(theme.colorTextMessage, context)
        val backgroundPopupError = resolveColor(theme.colorBackgroundPopupError, context)
        val textPopupError = resolveColor(theme.colorTextPopupError, context)
        val backgroundButtonPopupError = resolveColor(theme.colorBackgroundButtonPopupError, context)
        val textButtonPopupError = resolveColor(theme.colorTextButtonPopupError, context)
        val backgroundTakePictureButton = resolveColor(theme.colorBackgroundTakePictureButton, context)
        val iconTakePictureButton = resolveColor(theme.colorIconTakePictureButton, context)
        val backgroundBottomDocument = resolveColor(theme.colorBackgroundBottomDocument, context)
        val textBottomDocument = resolveColor(theme.colorTextBottomDocument, context)
        // The 0 check also replaces a deliberate fully transparent black such as "#00000000",
        // since it resolves to 0 as well.
        CameraColorScheme(
            background = if (background == 0) context.resources.getColor(R.color.unico_color_background) else background,
            silhouetteSuccess = if (silhouetteSuccess == 0) context.resources.getColor(R.color.unico_color_silhouette_success) else silhouetteSuccess,
            silhouetteError = if (silhouetteError == 0) context.resources.getColor(R.color.unico_color_silhouette_error) else silhouetteError,
            silhouetteNeutral = if (silhouetteNeutral == 0) context.resources.getColor(R.color.unico_color_silhouette_neutral) else silhouetteNeutral,
            boxMessage = if (boxMessage == 0) context.resources.getColor(R.color.unico_color_box_message) else boxMessage,
            textMessage = if (textMessage == 0) context.resources.getColor(R.color.unico_color_text_message) else textMessage,
            backgroundPopupError = if (backgroundPopupError == 0) context.resources.getColor(R.color.unico_color_background_popup_error) else backgroundPopupError,
            textPopupError = if (textPopupError == 0) context.resources.getColor(R.color.unico_color_text_popup_error) else textPopupError,
            backgroundButtonPopupError = if (backgroundButtonPopupError == 0) context.resources.getColor(R.color.unico_color_background_button_popup_error) else backgroundButtonPopupError,
            textButtonPopupError = if (textButtonPopupError == 0) context.resources.getColor(R.color.unico_color_text_button_popup_error) else textButtonPopupError,
            backgroundTakePictureButton = if (backgroundTakePictureButton == 0) context.resources.getColor(R.color.unico_color_background_take_picture_button) else backgroundTakePictureButton,
            iconTakePictureButton = if (iconTakePictureButton == 0) context.resources.getColor(R.color.unico_color_icon_take_picture_button) else iconTakePictureButton,
            backgroundBottomDocument = if (backgroundBottomDocument == 0) context.resources.getColor(R.color.unico_color_background_bottom_document) else backgroundBottomDocument,
            textBottomDocument = if (textBottomDocument == 0) context.resources.getColor(R.color.unico_color_text_bottom_document) else textBottomDocument,
        )
    } catch (e: Exception) {
        // Reached when a theme getter, a default resource lookup or the construction throws. In
        // that case all fourteen values come from CameraColorScheme's own defaults.
        CameraColorScheme()
    }
}
