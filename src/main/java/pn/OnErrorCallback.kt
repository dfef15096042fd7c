package pn

/**
 * Any failure is reported as false. The Throwable itself is dropped.
 */
class OnErrorCallback(private val callback: (Boolean) -> Unit):(Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback.invoke(false)
    }
}
