package cancellation.seltador.ui

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorAction
import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorSuccessScreen

/**
 * Recompõe o conteúdo da tela de sucesso delegando ao objeto [CancelSeltaDorSuccessScreen].
 */
class CancelSeltaDorSuccessScreenContent(
    private val screen: CancelSeltaDorSuccessScreen,
    private val onEvent: Function1<CancelSeltaDorAction, Unit>,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The composer's Int argument is ignored. The captured changed flags are used instead,
        // always with the lowest bit set.
        screen.renderFooter(changed or 1, defaults, composer, onEvent)
    }
}
