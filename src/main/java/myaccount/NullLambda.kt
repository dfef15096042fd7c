/*
 * A function object that ignores its argument and always returns null.
 */
package myaccount

object NullLambda : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
