package app.cardregister.view

/**
 * Default for onMyAccount in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction4 : Function0<Unit> {
    override fun invoke() {}
}
