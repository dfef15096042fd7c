package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onRetry in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction4 : Function0<Unit> {
    override fun invoke() {}
}
