package app.cardregister.view

/**
 * Dialog contract adding dismiss, cancel and retry to BaseView.
 */
interface CepDialogView : BaseView {

    fun dismiss()

    fun showCancel()

    fun showRetry()
}
