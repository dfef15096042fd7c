/*
 * Copies the fragment's order number to the clipboard, labelled with two string resources, then
 * sets a shared Compose flag so the UI can show a copied state.
 */
package app.productdetail

import app.fragments.SystemUtils
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.artech.eaplic.garnovel.R
import androidx.compose.runtime.MutableState

class CopyDescriptionAction(
    private val fragment: BaseProductDetailFragment,
    private val copiedFlag: MutableState<Boolean>
) : () -> Unit {
        override fun invoke() {
            fragment.context?.let { ctx ->
                val labelCopy = fragment.getString(R.string.request_click_copy_description)
                val orderNumber = fragment.orderNumber
                val labelDone = fragment.getString(R.string.payment_slip_code_button_copied_action)
                SystemUtils.copyToClipboard(ctx, labelCopy, orderNumber, labelDone)
                // Unlike CopyQualaLinCodeAction, this action never checks the flag first, so each
                // tap copies again.
                copiedFlag.value = true
            }

        }
    }
