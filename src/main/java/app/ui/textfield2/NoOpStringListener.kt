/*
 * Do-nothing string callback; the private constructor makes Instance the sole object.
 */
package app.ui.textfield2

internal class NoOpStringListener private constructor() : (String) -> Unit {
    override fun invoke(it: String) {
        return
    }

    companion object {
        val Instance = NoOpStringListener()
    }
}
