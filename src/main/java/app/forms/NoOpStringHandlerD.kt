/*
 * Singleton (String) -> Unit whose invoke ignores its argument.
 */
package app.forms

object NoOpStringHandlerD : (String) -> Unit {
    override fun invoke(p1: String) {
        // No operation
    }
}
