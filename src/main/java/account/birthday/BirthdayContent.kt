package account.birthday

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.home.Resource
import br.com.garnovel.feature_my_account.name_birthday.InformNameBirthdayFragment

/**
 * Holds one field call's arguments so the same call can be replayed later.
 */
class BirthdayContent(
    private val fragment: InformNameBirthdayFragment,
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val state: Resource<String>,
    private val changed: Int
) : (Composer, Int) -> Unit {

    // Re-invokes the field with the captured change flags; the passed-in flags are ignored
    override fun invoke(composer: Composer, zeroConstant: Int) {
        val content: @Composable () -> Unit = { fragment.BirthdayField(state, value, onValueChange) }
        // A composable lambda runs as (Composer, Int) -> Unit. or(1) sets only the lowest bit of
        // the captured flags, so 6 becomes 7.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed.or(1))
    }
}
