/*
 * Maps each customisable text slot of the 3D liveness screens to a bundled Nunito font resource:
 * headers use extra bold, subtexts use semibold, and buttons, the result message and feedback use
 * bold.
 */
package app.biometric.facial

import br.com.rentalia.liveness3d.data.model.Liveness3DFontsKey
import br.com.rentalia.liveness3d.data.model.Liveness3DFontsKey.*
import com.artech.eaplic.garnovel.R

object LivenessFonts {
    /**
     * This is a mutable HashMap exposed as a public val, so entries added or replaced elsewhere
     * change the fonts for every reader of this object.
     */
    val fontsByKey: HashMap<Liveness3DFontsKey, Int> = hashMapOf(
        GUIDANCE_CUSTOMIZATION_HEADER_FONT to R.font.nunito_extrabold,
        GUIDANCE_CUSTOMIZATION_SUBTEXT_FONT to R.font.nunito_semibold,
        GUIDANCE_CUSTOMIZATION_BUTTON_FONT to R.font.nunito_bold,
        GUIDANCE_CUSTOMIZATION_READY_SCREEN_HEADER_FONT to R.font.nunito_extrabold,
        GUIDANCE_CUSTOMIZATION_READY_SCREEN_SUBTEXT_FONT to R.font.nunito_semibold,
        GUIDANCE_CUSTOMIZATION_RETRY_SCREEN_HEADER_FONT to R.font.nunito_extrabold,
        GUIDANCE_CUSTOMIZATION_RETRY_SCREEN_SUBTEXT_FONT to R.font.nunito_semibold,
        RESULT_SCREEN_CUSTOMIZATION_MESSAGE_FONT to R.font.nunito_bold,
        FEEDBACK_CUSTOMIZATION_TEXT_FONT to R.font.nunito_bold,
    )
}
