package cancellation.seltador.ui

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.cancellation.premium_truck.ConfirmCancelSeltaDorScreen

class ConfirmCancelSeltaDorContent(
    private val screen: ConfirmCancelSeltaDorScreen,
    private val message: String,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Ignores the composer's Int and passes the captured flags with the lowest bit set.
        screen.renderInfoItem(changed or 1, composer, message)
    }
}
