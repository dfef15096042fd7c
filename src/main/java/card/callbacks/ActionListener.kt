/*
 * Declares callbacks for user actions and lifecycle points; implementers supply all behaviour.
 */
package card.callbacks

interface ActionListener {
    fun onAction(title: String)
    fun onClose()
    fun onInput(userName: String)
    fun onNext()
    fun onSelect()
    fun onStart()
    fun onStop()
}
