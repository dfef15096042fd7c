package account.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.my_account.DeleteMyAccountInformationFragment

/**
 * Recomposition callback for InfoText. It ignores the incoming flags and reuses the text and flags
 * captured at creation.
 */
class DeleteAccountInfoRenderer(
    private val fragment: DeleteMyAccountInformationFragment,
    private val text: String,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        val content: @Composable () -> Unit = { fragment.InfoText(text) }
        // A composable lambda runs as (Composer, Int) -> Unit; it restarts with the captured
        // change flags marked as forced.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed or 1)
    }
}
