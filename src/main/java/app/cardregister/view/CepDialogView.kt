package app.cardregister.view

/**
 * Dialog contract adding dismiss, going back and the invalid-CEP route to BaseView.
 */
interface CepDialogView : BaseView {
    fun popBackStack()

    fun dismiss()

    fun openInvalidCep()
}
