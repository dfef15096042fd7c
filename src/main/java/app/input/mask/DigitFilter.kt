/*
 * Keeps only the characters 0–9, removing everything that \D matches.
 */
package app.input.mask

fun String.removeNonDigits(): String {
    return replace(Regex("\\D"), "")
}
