/*
 * Int callback object that ignores its argument. It can be used wherever a handler is required but
 * nothing should happen.
 */
package app.invoice.ui

object NoOpIntConsumer : ((Int) -> Unit)
{
    override fun invoke(p1: Int) {
    }
}
