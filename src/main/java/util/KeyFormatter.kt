package util

/**
 * Turns the production key text that the liveness initialize service sends, with its line breaks
 * escaped as the two characters `\n`, into the multi-line text that the face-scan SDK takes.
 */
object KeyFormatter {
    fun format(key: String): String = key.replace("\\n", "\n")
}
