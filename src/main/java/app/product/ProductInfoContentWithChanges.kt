/*
 * Composable wrapper that always passes the stored title and description to ExpandableDescription,
 * even when the title is empty.
 */
package app.product

class ProductInfoContentWithChanges(
    val title: String,
    val description: String
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        ExpandableDescription(
            title,
            description
        )
    }
}
