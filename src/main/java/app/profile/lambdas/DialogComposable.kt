package app.profile.lambdas

import androidx.compose.runtime.Composer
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
                                private val defaults: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The changed flags get bit 0 set to force recomposition. The defaults mask is passed
        // through unchanged. The incoming flags argument is ignored.
        fragment.renderContactSection(title, primaryAction, message, secondaryAction, secondaryMessage,
                composer, changed or 1, defaults)
    }
}
