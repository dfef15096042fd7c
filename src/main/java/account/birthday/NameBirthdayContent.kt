package account.birthday

import androidx.compose.runtime.Composer
import app.home.Resource
import br.com.garnovel.feature_my_account.name_birthday.InformNameBirthdayFragment

/**
 * Holds one field call's arguments so the same call can be replayed later.
 */
class NameBirthdayContent(
    private val fragment: InformNameBirthdayFragment,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val state: Resource<String>,
    private val changed: Int
) : (Composer, Int) -> Unit {

    // Re-invokes the field with the captured change flags; the passed-in flags are ignored
    override fun invoke(composer: Composer, zeroConstant: Int) = with(fragment) {
        // or(1) sets only the lowest bit of the captured flags, so 6 becomes 7.
        changed.or(1).nameField(composer, state, value, onValueChange)
    }
}
