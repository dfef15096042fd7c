/*
 * Copies a code to the clipboard at most once per flag cycle. The first call sets the shared flag,
 * calls onCopied and logs analytics. Later calls do nothing until resetCopiedFlag sets the flag
 * back to false after 2 s.
 */
package app.productdetail

import app.fragments.SystemUtils
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.artech.eaplic.garnovel.R
import androidx.compose.runtime.MutableState

class CopyQualaLinCodeAction(
    private val onCopied: (Boolean) -> Unit,
    private val fragment: BaseProductDetailFragment,
    private val copiedFlag: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(code: String) {
        if (!copiedFlag.value) {
            onCopied(true)
            copiedFlag.value = true

            // Analytics
            fragment.trackButtonClick("Cartão | Pagar Fatura - Via Boleto", "Copiar código")

            // The flag, callback and analytics run before this context check, so a detached
            // fragment still blocks repeats without copying anything.
            fragment.context?.let { ctx ->
                val labelCopy = fragment.getString(R.string.payment_slip_code_button_copy)
                val labelDone = fragment.getString(R.string.payment_slip_code_button_copied_action)
                SystemUtils.copyToClipboard(ctx, labelCopy, code, labelDone)
            }
        }
    }
}
