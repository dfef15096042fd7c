package app.cardregister.view

/**
 * Default for onCardAccess in BaseView.setCallbacks; does nothing when invoked.
 */
internal object NoOpAction6 : Function0<Unit> {
    override fun invoke() {}
}
