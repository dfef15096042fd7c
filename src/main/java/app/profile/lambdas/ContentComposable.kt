package app.profile.lambdas

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment

/***
 * Lambda class that recomposes the access section of the fragment.
 */
internal class ContentComposable(private val fragment: MyProfileFragment,
                                 private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 of the changed flags forces the section to recompose. The incoming flags
        // argument is ignored.
        fragment.renderAccessSection(composer, changed or 1)
    }
}
