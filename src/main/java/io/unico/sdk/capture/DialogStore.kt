package io.unico.sdk.capture

/** Keeps the registered [ManagedDialog]s. */
interface DialogStore {
    fun register(dialog: ManagedDialog): ManagedDialog

    fun getDialogs(): List<ManagedDialog>
}
