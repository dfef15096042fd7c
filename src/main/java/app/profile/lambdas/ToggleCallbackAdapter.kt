package app.profile.lambdas

/***
 * Lambda class that ignores the boolean argument and runs the given action.
 */
internal class ToggleCallbackAdapter(private val action: Function0<Unit>) : Function1<Boolean, Unit> {
    /**
     * Adapts a no-argument action to a Boolean callback.
     */
    override fun invoke(boolean: Boolean) {
        action.invoke()
    }
}
