package app.changeaddress

import androidx.compose.ui.text.AnnotatedString
import br.com.garnovel.feature_card.change_address.ChangeInformCepFragment
import com.artech.eaplic.garnovel.R

/**
 * Action que adiciona a descrição completa do CEP ao [builder].
 */
class SetCepDescriptionAction(private val builder: AnnotatedString.Builder, private val fragment: ChangeInformCepFragment) : Function0<Unit> {
    override fun invoke() {
        // Appended with no separator, so any spacing must come from the resource or earlier text.
        val subtext = fragment.getString(R.string.inform_cep_description_complete)
        builder.append(subtext)
    }

}
