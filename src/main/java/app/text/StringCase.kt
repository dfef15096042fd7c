package app.text

/**
 * Transforma o primeiro caractere em uppercase, desde que o mesmo for minusculo, mantendo o restante da string intacto
 */
internal fun String.capitalize(): String {
    // An empty string is returned as is, since get(0) would throw.
    if (isEmpty()) return this
    val first = get(0)
    if (first in 'a'..'z') {
        return Character.toUpperCase(first) + substring(1)
    }
    return this
}

internal fun String.isUpperCaseAt(position: Int): Boolean = get(position) in 'A'..'Z'

internal fun String.toLowerCaseAscii(): String = buildString(length) {
    for (index in 0 until this@toLowerCaseAscii.length) {
        var ch = this@toLowerCaseAscii[index]
        // Only ASCII A-Z change, so accented letters pass through unchanged.
        if (ch in 'A'..'Z') ch = Character.toLowerCase(ch)
        append(ch)
    }
}
