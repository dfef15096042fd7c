package app.zenrerix.ui

import kotlin.jvm.functions.Function0
import lambdabase.BaseLambda

/**
 * Invoking it has no effect and returns Unit, so repeated calls are harmless.
 */
object NoOpCallback : BaseLambda(0), Function0<Unit> {
    override fun invoke() = Unit
}
