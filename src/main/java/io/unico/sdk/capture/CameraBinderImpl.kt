package io.unico.sdk.capture

/** The camera binder over the SDK's camera controller; it keeps the capture's event entries. */
class CameraBinderImpl(val controller: CameraController) : CameraBinder, Validator {
    val entries = mutableListOf<EventEntry>()

    override fun accept(entry: EventEntry) {
        entries.add(entry)
    }
}
