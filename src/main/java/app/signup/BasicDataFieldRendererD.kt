/*
 * Composable adapter that keeps three field states, a title and one change callback, and on invoke
 * hands them all to the fragment's form fields composable.
 */
package app.signup

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_my_account.basic_data.BasicDataFragment

internal class BasicDataFieldRendererD(
    private val fragment: BasicDataFragment,
    private val nameState: Resource<String>,
    private val phoneState: Resource<String>,
    private val emailState: Resource<String>,
    private val title: String,
    private val onValueChange: (String) -> Unit
) {
    @Composable
    fun invoke() {
        // Only one change callback goes along with the three states here.
        fragment.FormFields(
            nameState, phoneState, emailState, title, onValueChange
        )
    }
}
