/*
 * Loading callback that runs onAction when given, otherwise shows the loading dialog.
 */
package br.com.garnovel.base_feature.core

class ReloadAction(
    private val onAction: (() -> Unit)?,
    private val view: BaseView,
) : () -> Unit {

    override fun invoke() {
        if (onAction != null) {
            onAction.invoke()
        } else {
            view.showLoadingDialog()
        }
    }
}
