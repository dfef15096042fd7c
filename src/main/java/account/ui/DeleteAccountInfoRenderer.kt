package account.ui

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
        // Restarts the composable with the captured change flags marked as forced.
        fragment.InfoText(changed or 1, composer, text)
    }
}
