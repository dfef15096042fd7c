/*
 * Holds a nullable list of due-date strings and a nullable oldDueDate flag.
 */
package duedate

data class NextDueDatesModel(
    val nextDueDates: List<String>?,
    val oldDueDate: Boolean?
)
