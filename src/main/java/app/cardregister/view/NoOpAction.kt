package app.cardregister.view

/**
 * Default for onMyAccountUpdatePassword in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
