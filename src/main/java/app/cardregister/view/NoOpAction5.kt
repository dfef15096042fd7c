package app.cardregister.view

/**
 * Default for onCardRegister in BaseView.setCallbacks; has no effect.
 */
internal object NoOpAction5 : Function0<Unit> {
    override fun invoke() {}
}
