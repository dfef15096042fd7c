package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onCodeClick in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction11 : Function0<Unit> {
    override fun invoke() {}
}
