package garveza

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaScreen

/**
 * One contact option of the screen (its icon, its value and the selected one), reporting the
 * chosen value to onResult.
 */
class ScreenRenderAction(
    private val screen: GarveZaScreen,
    private val stage: Int,
    private val code: String,
    private val destination: String,
    private val onResult: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        screen.ContactOption(stage, code, destination, onResult)
    }
}
