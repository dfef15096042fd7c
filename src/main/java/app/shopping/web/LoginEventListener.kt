/*
 * Callbacks a host implements to react to load, retry and close events.
 */
package app.shopping.web

interface LoginEventListener {

    fun onLoad()

    fun onRetry()

    fun onClose()
}
