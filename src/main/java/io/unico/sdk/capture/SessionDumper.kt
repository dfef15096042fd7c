/*
 * Hands a non-null Boolean to every registered listener along with the default event source's
 * current value, then returns true; a null input returns null and notifies no one.
 */
package io.unico.sdk.capture

class SessionDumper(
    private val cameraSetup: ListenerRegistry,
) : Transformer<Boolean?, Boolean?> {

    override fun transform(activity: Boolean?): Boolean? {
        return activity?.let { treatmentFinished ->
            cameraSetup.listeners().forEach {
                it.onChanged(EventSource.DEFAULT.current(), treatmentFinished)
            }
            true
        }
    }
}
