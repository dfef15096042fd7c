package app.cardregister.informemail

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.InformEmailFragment

// Restarts the continue button; flags and modifierFlags are the recomposition flags it was captured with.
class InformEmailContentFunction(
    private val fragment: InformEmailFragment,
    private val enabled: Boolean,
    private val flags: Int,
    private val modifierFlags: Int
) : @Composable () -> Unit {
    /**
     * The enabled value is fixed at construction; changing it needs a new instance.
     */
    @Composable
    override fun invoke() {
        fragment.ContinueButton(enabled)
    }
}
