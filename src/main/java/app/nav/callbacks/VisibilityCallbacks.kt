/*
 * Declares visibility events; only showDialog and setVisible carry arguments.
 */
package app.nav.callbacks

/**
 * Callbacks for visibility events.
 */
interface VisibilityCallbacks {

    fun onDismissed()

    fun setVisible(visible: Boolean)

    fun onFinished()

    fun showDialog(title: String, message: String)

    fun onAttach()
}
