package app.changeaddress

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment

/**
 * Lambda que recompõe o cabeçalho da [fragment].
 */
class RenderHeaderLambda(private val fragment: ChangeInformCepFragment) {
    @Composable
    operator fun invoke() {
        fragment.renderHeader()
    }
}
