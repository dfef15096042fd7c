package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onStartListening in BaseView.setCallbacks; has no effect.
 */
internal object NoOpAction12 : Function0<Unit> {
    override fun invoke() {}
}
