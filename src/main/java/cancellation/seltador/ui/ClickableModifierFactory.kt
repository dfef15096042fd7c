/*
 * Builds a clickable modifier with no press feedback; each click goes through
 * ConfirmActionInvoker, which sends ShowTermsAndConditions to the supplied callback.
 */
package cancellation.seltador.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorAction

class ClickableModifierFactory(
    private val onClick: (CancelSeltaDorAction) -> Unit
) {

    /**
     * create is a member extension, so callers need the factory in scope, for example
     * with(factory) { Modifier.create() }.
     */
    @Composable
    fun Modifier.create(): Modifier {
        // remember keeps the same interaction source across recompositions of the calling
        // composable.
        val interactionSource = remember { MutableInteractionSource() }
        return clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ConfirmActionInvoker(onClick)
        )
    }
}
