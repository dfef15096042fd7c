package app.cardregister.view

/**
 * Default for onUserRegistrationUpdate in BaseView.setCallbacks; has no effect.
 */
internal object NoOpAction12 : Function0<Unit> {
    override fun invoke() {}
}
