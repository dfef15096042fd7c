/*
 * Mapping function that ignores its input and always returns null.
 */
package app.premium.sheet


object NullMapper : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
