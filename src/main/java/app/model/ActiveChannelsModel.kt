/*
 * Pairs an integer id with an integer option; equality compares both.
 */
package app.model

data class ActiveChannelsModel (
    val id: Int,
    val option: Int
)
