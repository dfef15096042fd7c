package app.addresses

/**
 * Function object that runs the wrapped action.
 */
class DismissActionWrapper(private val _action: () -> Unit) : () -> Unit {
    /**
     * Delegates each call to the wrapped action, with no added behavior.
     */
    override operator fun invoke() {
        _action()
    }
}
