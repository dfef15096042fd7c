/*
 * Data for RequestCard: an image source string, a display name and the row's click callback.
 */
package app.addresses

data class SimpleRequestCardModel(
    val image: String,
    val name: String,
    val onClick: () -> Unit
)
