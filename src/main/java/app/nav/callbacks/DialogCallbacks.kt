/*
 * Declares dialog and component events: mostly argument-free notifications, plus setters for
 * enabled and selected state and calls that show a message or a prompt.
 */
package app.nav.callbacks

import domain.codes.CodeType

/**
 * Callbacks for dialog and component events.
 */
interface DialogCallbacks {

    fun onPause()
    fun onResume()

    fun onRefresh()

    fun onOpen()

    fun onClose()

    fun setEnabled(enabled: Boolean)

    fun onSubmit()

    fun onCancel()

    fun onConfirm()

    fun onReject()

    fun onLoad()

    fun onReset()

    fun showMessage(type: CodeType, text: String, fragment: Int?)

    fun onSkip()

    fun onFinish()

    fun showPrompt(title: String, message: String, logout: Boolean)
    fun onHide()

    /**
     * Here the type may be null, unlike in showMessage.
     */
    fun setSelected(type: CodeType?, selected: Boolean)
    fun onShow()
    fun onError()
}
