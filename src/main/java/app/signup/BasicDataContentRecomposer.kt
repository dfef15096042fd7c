/*
 * Composable adapter that holds three field states and a title, and on each invoke draws the
 * fragment's continue button from them inside a composition.
 */
package app.signup

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_my_account.basic_data.BasicDataFragment

internal class BasicDataContentRecomposer(
    private val fragment: BasicDataFragment,
    private val nameState: Resource<String>,
    private val phoneState: Resource<String>,
    private val emailState: Resource<String>,
    private val title: String
) {
    @Composable
    fun invoke() {
        fragment.ContinueButton(nameState, phoneState, emailState, title)
    }
}
