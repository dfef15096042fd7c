/*
 * Holds one shared composable lambda that shows the empty-datasheet header with a box icon, so
 * every caller passes the same instance.
 */
package app.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.artech.eaplic.garnovel.R

object ProductComposables {
    val emptyDatasheetContent: @Composable () -> Unit = {
        SectionHeader(
            title = stringResource(R.string.empty_product_datasheet),
            image = R.drawable.icon_outline_box
        )
    }
}
