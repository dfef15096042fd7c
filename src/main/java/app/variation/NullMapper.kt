/*
 * A shared singleton that maps any input, including null, to null.
 */
package app.variation

object NullMapper : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null
}
