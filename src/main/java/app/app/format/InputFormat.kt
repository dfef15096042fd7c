package app.app.format

import android.util.Patterns
import java.util.regex.Pattern

/**
 * Formats that a typed value is checked against before it is sent.
 */
enum class InputFormat(private val pattern: Pattern) {
    EMAIL(Patterns.EMAIL_ADDRESS);

    /**
     * True when the whole value matches this format; null or empty never does.
     */
    fun validate(value: String?): Boolean {
        return !value.isNullOrEmpty() && pattern.matcher(value).matches()
    }
}
