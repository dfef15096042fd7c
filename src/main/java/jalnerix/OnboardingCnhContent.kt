package jalnerix

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import br.com.garnovel.feature_card_authentication.card_register.document_picture.OnboardingCNHJalneRixFragment

class OnboardingCnhContent(
    private val fragment: OnboardingCNHJalneRixFragment,
    private val stepIndex: Int,
    private val state: AnnotatedString,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Same convention: the lowest bit of flags is forced on, and flags replaces the dropped
        // changed argument.
        fragment.JalneRixContent(stepIndex, state, composer, flags or 1)
    }
}
