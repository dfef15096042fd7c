/*
 * Holds an optional hash for the search NPS entry.
 */
package search2

data class SearchNpsModel(
    val hash: String?
)
