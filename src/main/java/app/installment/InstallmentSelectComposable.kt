package app.installment

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card.renegotiation.renegotiation_installment.RenegotiationInstallmentSelectFragment

// Runs the fragment's installment value input again when it is recomposed
class InstallmentValueInputRestart(
    private val fragment: RenegotiationInstallmentSelectFragment,
    private val value: String,
) {
    @Composable
    operator fun invoke() {
        fragment.renderEffect(value)
    }
}
