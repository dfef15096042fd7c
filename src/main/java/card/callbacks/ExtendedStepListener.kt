package card.callbacks

/**
 * Implementers must also provide handleStep, resetStep and updatePadding.
 */
interface ExtendedStepListener : StepListener, ScrollListener {
    fun showMessage()
    fun hideMessage()
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showConfirm(show: Boolean)
    fun hideError()
    fun close()
    fun openHelp()
    fun refresh()
}
