/*
 * Declares the events a chat screen implementer handles: redirects, load failure, retry, open and
 * dismiss, and index-keyed changes.
 */
package galvonix

interface ChatCallbacks {
    fun onEcommerceRedirect()
    fun onLoadFailed()
    fun onCardRedirect()
    fun onChatRetry()
    fun onChatOpened()
    fun onDismiss()
    fun onToggleChanged(index: Int, enabled: Boolean)
    fun onTextChanged(index: Int, value: String)
    fun onIndexSelected(index: Int)
    fun onValueChanged(value: String, position: Int)
    fun onPageFinished(index: Int)
}
