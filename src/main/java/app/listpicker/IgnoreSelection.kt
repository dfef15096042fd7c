/*
 * Selection callback that ignores the id and value it is given.
 */
package app.listpicker

object IgnoreSelection : (Int, String) -> Unit {
    override fun invoke(id: Int, value: String) {
        // NO-OP
    }
}
