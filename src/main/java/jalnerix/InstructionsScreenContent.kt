package jalnerix

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixInstructionsScreen

class InstructionsScreenContent(
    private val screen: JalneRixInstructionsScreen,
    private val stepIndex: Int,
    private val title: String,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Forces the lowest bit of flags on for every call; the incoming changed value is never
        // forwarded.
        screen.showIconItem(stepIndex, flags or 1, composer, title)
    }
}
