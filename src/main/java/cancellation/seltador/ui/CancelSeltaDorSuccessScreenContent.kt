/*
 * Composable wrapper that draws only the success screen's footer, handing over the event callback
 * so the footer's actions reach whoever built this object.
 */
package cancellation.seltador.ui

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorAction
import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorSuccessScreen

/**
 * Recompõe o conteúdo da tela de sucesso delegando ao objeto [CancelSeltaDorSuccessScreen].
 */
class CancelSeltaDorSuccessScreenContent(
    private val screen: CancelSeltaDorSuccessScreen,
    private val onEvent: Function1<CancelSeltaDorAction, Unit>,
) {
    /**
     * Because invoke is composable, it can only be called from another composable, such as a
     * setContent block.
     */
    @Composable
    operator fun invoke() {
        screen.renderFooter(onEvent)
    }
}
