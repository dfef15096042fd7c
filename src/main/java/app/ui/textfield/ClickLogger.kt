/*
 * A shared string callback whose invoke takes the string and does nothing with it.
 */
package app.ui.textfield

object ClickLogger : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
