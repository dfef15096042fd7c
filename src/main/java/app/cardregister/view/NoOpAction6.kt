package app.cardregister.view

import kotlin.jvm.functions.Function0

/**
 * Default for onPrimaryAction in BaseView.setCallbacks; does nothing when invoked.
 */
internal object NoOpAction6 : Function0<Unit> {
    override fun invoke() {}
}
