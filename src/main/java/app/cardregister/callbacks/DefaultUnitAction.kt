package app.cardregister.callbacks

import kotlin.jvm.functions.Function0

/**
 * Shared callback that does nothing and holds no state.
 */
internal object DefaultUnitAction : Function0<Unit> {
    override fun invoke() {}
}
