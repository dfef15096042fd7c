/*
 * Immutable holder of a progress float (default 0) and a drawBorder flag.
 */
package app.rating

data class ShimmerData(

    val progress: Float = 0f,

    val drawBorder: Boolean = false

)
