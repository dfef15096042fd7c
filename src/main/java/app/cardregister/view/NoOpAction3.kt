package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onTapAction in BaseView.setCallbacks; has no effect.
 */
internal object NoOpAction3 : Function0<Unit> {
    override fun invoke() {}
}
