/*
 * Wraps a block as a Function0, and each invoke runs it once.
 */
package app.addresses

import kotlin.jvm.internal.Lambda

class RunAndReturnUnit(
    private val block: () -> Unit
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        block()
    }
}
