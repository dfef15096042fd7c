/*
 * A shared string callback whose invoke accepts a string and has no effect.
 */
package app.ui.textfield

object TextValidator : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
