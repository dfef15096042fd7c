package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onInfo in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction7 : Function0<Unit> {
    override fun invoke() {}
}
