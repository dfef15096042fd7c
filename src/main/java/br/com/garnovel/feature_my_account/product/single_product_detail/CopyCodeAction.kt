/*
 * Copies an order code to the clipboard when invoked as a no-argument callback. It logs the click
 * first, then sets the shared copied flag to true so that Compose state reading it can react.
 */
package br.com.garnovel.feature_my_account.product.single_product_detail

import androidx.compose.runtime.MutableState
import app.fragments.SystemUtils
import com.artech.eaplic.garnovel.R

class CopyCodeAction(
    private val fragment: SingleProductDetailFragment,
    private val code: String,
    private val copied: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // When the fragment is detached and context is null, nothing runs: no click is logged, no
        // copy is made, and copied keeps its value.
        fragment.context?.let { ctx ->
            fragment.trackButtonClick(
                "single_product_detail",
                "copy_order"
            )
            SystemUtils.copyToClipboard(
                ctx,
                fragment.getString(R.string.request_click_copy_description),
                code,
                fragment.getString(R.string.payment_slip_code_button_copied_action)
            )
            copied.value = true
        }
    }
}
