package jalnerix

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixInstructionsScreen

/** One instruction of the document picture: its icon and its text. */
class InstructionsScreenContent(
    private val screen: JalneRixInstructionsScreen,
    private val stepIndex: Int,
    private val title: String
) {
    @Composable
    operator fun invoke() {
        screen.showIconItem(stepIndex, title)
    }
}
