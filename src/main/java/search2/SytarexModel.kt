/*
 * Holds an optional title, description and link for one sytarex entry.
 */
package search2

data class SytarexModel(
    val title: String?,
    val description: String?,
    val link: String?
)
