package app.profile.lambdas

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment

/***
 * Lambda class that recomposes the address section with
 * the data specified by the caller.
 */
internal class TitledComposable(private val fragment: MyProfileFragment,
                                private val title: String,
                                private val message: String,
                                private val action: Function0<Unit>,
                                private val changed: Int) {
    @Composable
    operator fun invoke() {
        // Draws the address section with the title, text and action the caller gave.
        fragment.AddressSection(title, message, action)
    }
}
