package app.product

import androidx.compose.ui.res.stringResource
import com.artech.eaplic.garnovel.R

// Mostra a descrição do produto ou o estado vazio quando não há título.
class ProductImageContent(
    val title: String,
    val description: String
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        // Only the title decides: an empty title shows the empty state even when the description
        // has text.
        if (title.isEmpty()) {
            SectionHeader(
                title = stringResource(R.string.empty_product),
                image = R.drawable.icon_outline_box
            )
        } else {
            ExpandableDescription(title, description)
        }
    }
}
