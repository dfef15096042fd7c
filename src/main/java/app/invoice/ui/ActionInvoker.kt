/*
 * Wraps a stored lambda as a no-argument function object that runs it when invoked.
 */
package app.invoice.ui

class ActionInvoker(private val action: () -> Unit) : () -> Unit
{
    override fun invoke()
    {
        action()
    }
}
