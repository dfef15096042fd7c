package app.profile.lambdas

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment

/***
 * Lambda class that recomposes the address section with
 * the data specified by the caller.
 */
internal class TitledComposable(private val fragment: MyProfileFragment,
                                private val title: String,
                                private val message: String,
                                private val action: Function0<Unit>,
                                private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 forces recomposition of the address section. Title, message and action are fixed
        // when this object is created.
        fragment.renderAddressSection(title, message, action, composer, changed or 1)
    }
}
