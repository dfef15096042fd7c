/*
 * Wraps a Compose modifier so that a tap on it records a cancel click and asks the fragment's view
 * model to show home.
 */
package selvozo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import br.com.garnovel.feature_card.qr_code_feedback.QrCodeFeedbackFragment

class QrCodeFeedbackModifier(
    private val fragment: QrCodeFeedbackFragment
) {

    // Click without ripple: logs the cancel tap and goes back home.
    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        // remember needs a composition, which composed provides, and it keeps one interaction
        // source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            indication = null,
            interactionSource = interactionSource
        ) {
            // Tracked before navigating.
            fragment.trackButtonClick("qr_code_feedback", "cancel")
            fragment.viewModel.showPair("home", null)
        }
    }
}
