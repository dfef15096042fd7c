package app.changeaddress


/**
 * Action que repassa o novo valor para um callback
 * @param callback - Callback que recebe o novo valor
 */
class ForwardNewValueAction(private val callback: Function1<String, Unit>) : Function1<String, Unit> {
    override fun invoke(newValue: String) {
        // The value passes through unchanged; exceptions from callback reach the caller.
        callback(newValue)
    }
}
