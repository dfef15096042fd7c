package app.cardregister.view

/**
 * Default for onCardRequestAdapted in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction2 : Function0<Unit> {
    override fun invoke() {}
}
