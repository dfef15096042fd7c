/*
 * Forwards each entered code to callback and ignores the isComplete flag.
 */
package ym


class TextInputCallback(val callback: Function1<String, Unit>): Function2<String, Boolean, Unit> {
    public override operator fun invoke(code: String, isComplete: Boolean) {
        callback.invoke(code)
    }
}
