/*
 * Turns a CEP validation error into a field style: focused while the typed CEP is shorter than
 * nine characters, otherwise disabled with an error message.
 */
package app.changeaddress

import app.forms.ComponentStyle
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment
import com.artech.eaplic.garnovel.R

internal class CepValidationMapper(private val fragment: ChangeInformCepFragment) : (Throwable) -> Any {
    /**
     * The error itself is never inspected.
     */
    override fun invoke(error: Throwable): ComponentStyle {
        return if (fragment.cep.length < 9) {
            ComponentStyle.FocusedStyle
        } else {
            ComponentStyle.DisabledStyle.apply {
                errorMessage = fragment.resources.getString(R.string.error_validation_cep)
            }
        }
    }
}
