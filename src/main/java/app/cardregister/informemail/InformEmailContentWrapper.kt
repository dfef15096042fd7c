/*
 * Wraps the email input field as a parameterless composable, so it can be handed to code that
 * expects content with no arguments.
 */
package app.cardregister.informemail

import androidx.compose.runtime.Composable
import app.home.Resource
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.InformEmailFragment

class InformEmailContentWrapper(
    private val fragment: InformEmailFragment,
    private val onValueChange: (String) -> Unit,
    private val emailState: Resource<String>,
    private val changedFlags: Int
) : @Composable () -> Unit {
    /**
     * Must run inside composition, because invoking it renders fragment.EmailInputField with the
     * stored emailState and onValueChange.
     */
    @Composable
    override fun invoke() {
        fragment.EmailInputField(emailState, onValueChange)
    }
}
