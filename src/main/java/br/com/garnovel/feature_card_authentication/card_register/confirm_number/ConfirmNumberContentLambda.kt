package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.compose.runtime.Composer

class ConfirmNumberContentLambda(
    private val screen: ConfirmNumberScreen,
    private val seconds: Int,
    private val isWhatsapp: Boolean,
    private val onIntent: Function1<ConfirmNumberIntent, Unit>,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Re-invokes the composable with captured arguments; the incoming changed value is ignored
        // and changedFlags gets its low bit set.
        screen.ConfirmNumberContent(seconds, changedFlags or 1, composer, onIntent, isWhatsapp)
    }
}
