package app.cardregister.view

/**
 * Default for onCardResendRequest in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction11 : Function0<Unit> {
    override fun invoke() {}
}
