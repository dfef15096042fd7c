package app.cardregister.view

/**
 * Card authentication contract: button state, success, error and closing.
 */
interface CardAuthView : BaseView {

    fun setButtonEnabled(enabled: Boolean)

    fun showSuccess()

    fun showError()

    fun close()
}
