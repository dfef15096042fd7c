package app.profile.lambdas

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment

/***
 * Lambda class that recomposes the contact section with the
 * data specified by the caller.
 */
internal class DialogComposable(private val fragment: MyProfileFragment,
                                private val title: String,
                                private val primaryAction: Function0<Unit>,
                                private val message: String,
                                private val secondaryAction: Function0<Unit>,
                                private val secondaryMessage: String,
                                private val changed: Int,
                                private val defaults: Int) {
    @Composable
    operator fun invoke() {
        // Draws the contact section with the data the caller gave.
        fragment.ContactSection(title, primaryAction, message, secondaryAction, secondaryMessage)
    }
}
