/*
 * Finds the element of values at the index and passes it to transform, which returns null.
 */
package app.balance2

internal class IndexedListMapper(
    private val values: List<Any?>,
    private val transform: NullResultLambda
) : Function1<Int, Any?> {
    override fun invoke(p1: Int) = transform(values[p1])
}
