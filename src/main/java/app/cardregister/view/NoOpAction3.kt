package app.cardregister.view

/**
 * Default for onAddAddress in BaseView.setCallbacks; has no effect.
 */
internal object NoOpAction3 : Function0<Unit> {
    override fun invoke() {}
}
