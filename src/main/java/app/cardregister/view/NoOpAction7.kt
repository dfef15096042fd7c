package app.cardregister.view

/**
 * Default for onForgotRenraVo in BaseView.setCallbacks; invoking it does nothing.
 */
internal object NoOpAction7 : Function0<Unit> {
    override fun invoke() {}
}
