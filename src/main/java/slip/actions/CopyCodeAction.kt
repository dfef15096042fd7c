/*
 * Callback for the copy-code button that flags the copy, logs the click, then puts the payment
 * code on the clipboard.
 */
package slip.actions

import androidx.core.os.bundleOf
import app.fragments.SystemUtils
import br.com.garnovel.feature_card.payment.QualaLinFragment
import com.artech.eaplic.garnovel.R

class CopyCodeAction(
    private val onCopied: (Boolean) -> Unit,
    private val fragment: QualaLinFragment
) : (String) -> Unit {

    override fun invoke(code: String) {
        onCopied(true)
        fragment.logEvent("click_botao", bundleOf("nome" to "Copiar código"))
        // With no context the clipboard copy is skipped, though onCopied(true) and the log event
        // have already run.
        fragment.context?.let { context ->
            SystemUtils.copyToClipboard(context, fragment.getString(R.string.payment_slip_code_button_copy), code, fragment.getString(R.string.payment_slip_code_button_copied_action))
        }
    }
}
