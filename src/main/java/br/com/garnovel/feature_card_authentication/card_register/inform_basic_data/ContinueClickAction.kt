/*
 * Calls the screen's trackButtonClick with register_basic_data and continue, then sends
 * ContinueClicked, so tracking happens before the event.
 */
package br.com.garnovel.feature_card_authentication.card_register.inform_basic_data

internal class ContinueClickAction(
    private val screen: JalvoNorScreen,
    private val onEvent: (JalvoNorEvent) -> Unit,
): () -> Unit {
    override fun invoke() {
        screen.trackButtonClick("register_basic_data", "continue")
        onEvent(JalvoNorEvent.ContinueClicked)
    }
}
