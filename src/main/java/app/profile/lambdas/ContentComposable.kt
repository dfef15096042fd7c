package app.profile.lambdas

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment

/***
 * Lambda class that recomposes the access section of the fragment.
 */
internal class ContentComposable(private val fragment: MyProfileFragment,
                                 private val changed: Int) {
    @Composable
    operator fun invoke() {
        // Draws the access section again with the fragment's current state.
        fragment.AccessSection()
    }
}
