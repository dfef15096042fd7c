package app.addresses

/** Calls [onClick] when invoked. */
class ClickDelegate(
    private val onClick: () -> Unit,
) : () -> Unit {

    /**
     * Wraps onClick in a class instance that forwards each invocation to it.
     */
    override fun invoke(): Unit = onClick()

}
