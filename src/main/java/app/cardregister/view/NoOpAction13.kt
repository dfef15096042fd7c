package app.cardregister.view

/**
 * Default for onMyAccountCreation in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction13 : Function0<Unit> {
    override fun invoke() {}
}
