/*
 * Lists the keys for the fonts used by guidance, ready-screen, retry-screen, result and feedback
 * text. Each entry names one text area and carries no value of its own.
 */
package br.com.rentalia.liveness3d.data.model

import androidx.annotation.Keep

@Keep
enum class Liveness3DFontsKey {
    GUIDANCE_CUSTOMIZATION_HEADER_FONT,
    GUIDANCE_CUSTOMIZATION_SUBTEXT_FONT,
    GUIDANCE_CUSTOMIZATION_BUTTON_FONT,

    GUIDANCE_CUSTOMIZATION_READY_SCREEN_HEADER_FONT,
    GUIDANCE_CUSTOMIZATION_READY_SCREEN_SUBTEXT_FONT,

    GUIDANCE_CUSTOMIZATION_RETRY_SCREEN_HEADER_FONT,
    GUIDANCE_CUSTOMIZATION_RETRY_SCREEN_SUBTEXT_FONT,

    RESULT_SCREEN_CUSTOMIZATION_MESSAGE_FONT,
    FEEDBACK_CUSTOMIZATION_TEXT_FONT
}
