/*
 * A shared zero-argument function that does nothing and returns Unit.
 */
package app.zenrerix.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object NoOpCallback : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
