package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onInfoAction in BaseView.setCallbacks; has no effect.
 */
internal object NoOpAction8 : Function0<Unit> {
    override fun invoke() {}
}
