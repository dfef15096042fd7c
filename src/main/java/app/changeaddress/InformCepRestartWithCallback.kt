/*
 * A composable wrapper that draws the fragment's CEP section, passing on the value-change callback
 * captured when it was built.
 */
package app.changeaddress

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

internal class InformCepRestartWithCallback(
    private val fragment: ChangeInformCepFragment,
    private val onValueChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        fragment.renderCepSection(onValueChange)
    }
}
