package app.permission

/**
 * A zero-arity callback that delegates to an optional action.
 */
class OnDismissCallback(
    private val action: (() -> Unit)?,
) : Function0<Unit> {
    /**
     * A null action makes this a no-op.
     */
    override fun invoke() {
        action?.invoke()
    }
}
