package app.quickactions

/**
 * Receives the action id of the quick-action card that was clicked.
 */
interface QuickActionListener {
    fun onActionClick(action: Int)
}
