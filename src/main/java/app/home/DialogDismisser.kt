/*
 * Closes the fragment's error dialog, if any, then nulls the field so repeat calls do nothing.
 */
package app.home

import br.com.garnovel.base_feature.core.BaseViewBindingFragment

class DialogDismisser(
    private val fragment: BaseViewBindingFragment<*>
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }
}
