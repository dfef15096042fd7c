/*
 * Exposes an action as a Function0 that runs it on every invoke and returns Unit.
 */
package app.addresses

import kotlin.jvm.internal.Lambda

class UnitAction(
    private val action: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        action()
    }
}
