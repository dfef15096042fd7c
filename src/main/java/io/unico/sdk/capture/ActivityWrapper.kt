/*
 * Returns the provider's current task stack, fetched again on every supply() call.
 */
package io.unico.sdk.capture

class ActivityWrapper(
    private val activity: TaskStackProvider
) : ValueSupplier {

    private val fetchTaskStack: TaskStack
        get() = activity.provideTaskStack()

    override fun supply(): Any = fetchTaskStack
}
