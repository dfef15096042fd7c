package app.installment

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_card.renegotiation.renegotiation_installment.RenegotiationInstallmentSelectFragment

// Runs the fragment's installment value input again when it is recomposed
class InstallmentValueInputRestart(
    private val fragment: RenegotiationInstallmentSelectFragment,
    private val value: String,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * force is ignored. The captured changed flags are reused with bit 0 set on every call, so 4
     * becomes 5.
     */
    override fun invoke(composer: Composer, force: Int) {
        fragment.installmentValueInput(changed or 1, composer, value)
    }
}
