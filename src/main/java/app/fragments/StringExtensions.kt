/*
 * String helpers that split on single spaces, to title-case each word or take the first.
 */
package app.fragments

fun String.toTitleCase(): String {
    return this.lowercase()
        .split(" ")
        .joinToString(" ") { word ->
            word.replaceFirstChar { it.uppercase() }
        }
}

fun String.firstWord(): String {
    return this.split(" ")[0]
}
