/*
 * Composable adapter that draws the fragment's email field from the stored text, callback and
 * state; the state may be null and is passed on unchanged.
 */
package app.signup

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_my_account.basic_data.BasicDataFragment

internal class BasicDataFieldRendererB(
    private val fragment: BasicDataFragment,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val valueState: Resource<String>?
) {
    @Composable
    fun invoke() {
        fragment.EmailField(valueState, value, onValueChange)
    }
}
