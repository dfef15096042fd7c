/*
 * Shares the slip's URL through the system chooser. It logs the click, builds a plain-text send
 * intent carrying the URL and a title, and starts the chooser from the fragment's context.
 */
package slip.actions

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import br.com.garnovel.feature_card.payment.QualaLinFragment
import com.artech.eaplic.garnovel.R
import invoice.GetBilletItem

class ShareSlipAction(
    private val fragment: QualaLinFragment,
    private val item: GetBilletItem
) : () -> Unit {

    override fun invoke() {
        this@ShareSlipAction.fragment.logEvent("click_botao", bundleOf("nome" to "Compartilhar"))
        val intent = Intent().apply {
            action = "android.intent.action.SEND"
            putExtra(Intent.EXTRA_TEXT, item.urlBillet)
            type = "text/plain"
            putExtra(Intent.EXTRA_TITLE, this@ShareSlipAction.fragment.getString(R.string.garnovel_billet))
        }
        // The chooser has no title of its own, and nothing is started when the fragment has no
        // context, as when it is not attached.
        Intent.createChooser(intent, null).let { chooser ->
            this@ShareSlipAction.fragment.context?.let { context ->
                ContextCompat.startActivity(context, chooser, null)
            }
        }
    }
}
