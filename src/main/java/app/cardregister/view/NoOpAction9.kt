package app.cardregister.view

/**
 * Default for onCardDeviceRegister in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction9 : Function0<Unit> {
    override fun invoke() {}
}
