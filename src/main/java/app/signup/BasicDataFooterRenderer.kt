/*
 * Composable adapter whose invoke draws the fragment's title block; it holds nothing but the
 * fragment reference.
 */
package app.signup

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.basic_data.BasicDataFragment

internal class BasicDataFooterRenderer(
    private val fragment: BasicDataFragment
) {
    @Composable
    fun invoke() {
        fragment.BasicDataTitle()
    }
}
