/*
 * A Float and an Int count for one star value, both zero by default.
 */
package product.model

data class StarsModel(
    val percentage: Float = 0f,
    val wishes: Int = 0
)
