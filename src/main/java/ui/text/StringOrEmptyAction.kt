/*
 * Calls the callback with the text, and passes an empty string when the text is null.
 */
package ui.text

class StringOrEmptyAction(private val text:String?, private val callback:(String) -> Unit):()->Unit {
    override fun invoke() {
        val _text: String = text ?: ""
        callback(_text)
    }

}
