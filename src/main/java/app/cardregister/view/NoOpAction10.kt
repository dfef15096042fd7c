package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onCancel in BaseView.setCallbacks; does nothing when invoked.
 */
internal object NoOpAction10 : Function0<Unit> {
    override fun invoke() {}
}
