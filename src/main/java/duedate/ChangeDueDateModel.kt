/*
 * Pairs a nullable integer due date with a nullable guidBiometry string.
 */
package duedate

data class ChangeDueDateModel(
    val dueDate: Int?,
    val guidBiometry: String?,
)
