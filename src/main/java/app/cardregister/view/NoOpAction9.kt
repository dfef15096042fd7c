package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onPrimary in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction9 : Function0<Unit> {
    override fun invoke() {}
}
