/*
 * Plain value holder; requestTime is its only nullable field.
 */
package app.quavimex

data class LiveBlackFridayDrawModel(
    val id: Int,
    val title: String,
    val description: String,
    val block: Int,
    val image: String,
    val requestTime: Int?
)
