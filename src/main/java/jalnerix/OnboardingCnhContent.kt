package jalnerix

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import br.com.garnovel.feature_card_authentication.card_register.document_picture.OnboardingCNHJalneRixFragment

/** One step of the driver's licence onboarding: its icon and its text. */
class OnboardingCnhContent(
    private val fragment: OnboardingCNHJalneRixFragment,
    private val stepIndex: Int,
    private val state: AnnotatedString
) {
    @Composable
    operator fun invoke() {
        fragment.JalneRixContent(stepIndex, state)
    }
}
