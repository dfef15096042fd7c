package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onCodeChanged in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction13 : Function0<Unit> {
    override fun invoke() {}
}
