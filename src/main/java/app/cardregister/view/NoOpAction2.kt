package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onSave in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction2 : Function0<Unit> {
    override fun invoke() {}
}
