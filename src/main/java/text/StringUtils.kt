package text

/**
 * String checks shared by the validation use cases.
 */
object StringUtils {
    /** True when [value] is null, empty or only whitespace. */
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()

    /** [text] with every [target] replaced by [replacement]. */
    @JvmStatic
    fun replace(text: String, target: String, replacement: String): String =
        text.replace(target, replacement)
}
