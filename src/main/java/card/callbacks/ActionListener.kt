package card.callbacks

interface ActionListener {
    /**
     * Takes only a url, unlike StatementView.openLink, which also takes a title.
     */
    fun openLink(url: String)
    fun handleRetry()
    fun hideAgreement()
    fun updateUi()
    fun showMessage(message: String)
    fun showAgreement()
    fun close()
}
