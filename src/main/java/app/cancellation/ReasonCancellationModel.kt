/*
 * An immutable pair of an integer id and its description text, with value equality.
 */
package app.cancellation

data class ReasonCancellationModel(
    val id: Int,
    val description: String,
)
