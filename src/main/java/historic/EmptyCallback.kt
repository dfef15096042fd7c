/*
 * No-op function object for any place that requires a () -> Unit.
 */
package historic

class EmptyCallback : () -> Unit {

    override fun invoke(): Unit = Unit
}
