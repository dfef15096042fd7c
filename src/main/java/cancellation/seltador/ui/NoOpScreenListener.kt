package cancellation.seltador.ui

import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorAction

/**
 * Listener que ignora qualquer [CancelSeltaDorAction] recebida.
 */
object NoOpScreenListener : (CancelSeltaDorAction) -> Unit {
    /**
     * Every action is dropped; nothing is forwarded or recorded.
     */
    override fun invoke(action: CancelSeltaDorAction) {}
}
