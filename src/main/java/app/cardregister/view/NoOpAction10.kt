package app.cardregister.view

/**
 * Default for onCardDataEdit in BaseView.setCallbacks; does nothing when invoked.
 */
internal object NoOpAction10 : Function0<Unit> {
    override fun invoke() {}
}
