package app.util

import java.util.regex.Pattern

/**
 * Returns true when the string has anything other than letters and spaces. Accented letters pass,
 * while digits, hyphens, apostrophes and tabs are flagged.
 */
fun String.containsNonLetters(): Boolean {
    if (this.isBlank()) return false // Blank strings are not flagged
    val regex = Pattern.compile("^[\\p{L} ]+$") // Letters and spaces only
    val matcher = regex.matcher(this)
    return !matcher.matches()
}
