/*
 * Pairs a month and a year as plain integers, with no range check.
 */
package app.documents

data class DocumentRequestModel(
    val month: Int,
    val year: Int
)
