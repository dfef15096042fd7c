/*
 * Forwards a dispatched dialog event to every dialog in the registry and returns true; null input
 * returns null without touching any dialog.
 */
package io.unico.sdk.capture

class DialogDispatcher(private val registry: DialogRegistry) : Dispatchable {

    override fun onDispatch(thing: Any?): Any? {
        val event = thing as DialogEvent? ?: return null
        for (dialog in registry.dialogs()) {
            dialog.handle(DialogKeys.EVENT_KEY.key(), event)
        }
        return true
    }
}
