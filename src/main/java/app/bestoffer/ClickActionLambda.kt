/*
 * Wraps a callback as a function object; invoking it calls loadAppProveRes.
 */
package app.bestoffer

class ClickActionLambda(
    val loadAppProveRes: () -> Unit
) : () -> Unit {
    override fun invoke() {
        loadAppProveRes()
    }
}
