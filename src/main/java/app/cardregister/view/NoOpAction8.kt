package app.cardregister.view

/**
 * Default for onCardApproved in BaseView.setCallbacks; has no effect.
 */
internal object NoOpAction8 : Function0<Unit> {
    override fun invoke() {}
}
