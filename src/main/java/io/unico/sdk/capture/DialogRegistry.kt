/*
 * Stores dialogs in the given map, keyed by simple class name or hash code, so a later dialog of
 * the same class replaces the earlier one.
 */
package io.unico.sdk.capture

class DialogRegistry(
    private val registry: MutableMap<String, ManagedDialog>
) : DialogStore {

    override fun register(dialog: ManagedDialog) = dialog.also {
        val className = dialog::class.simpleName ?: dialog.hashCode().toString()

        registry[className] = dialog
    }

    override fun getDialogs(): List<ManagedDialog> = registry.values.toList()
}
