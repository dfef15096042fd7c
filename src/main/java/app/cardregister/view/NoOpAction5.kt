package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onBackClick in BaseView.setCallbacks; has no effect.
 */
internal object NoOpAction5 : Function0<Unit> {
    override fun invoke() {}
}
