package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onClearCode in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
