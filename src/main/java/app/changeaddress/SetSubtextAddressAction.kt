package app.changeaddress

import br.com.garnovel.feature_card.change_address.ChangeAddressFragment
import com.artech.eaplic.garnovel.R
import kotlin.jvm.internal.Ref

/**
 * Action para atualizar o subtexto do endereço exibido ao usuário.
 */
class SetSubtextAddressAction(private val subtextHolder: Ref.ObjectRef<String>, private val fragment: ChangeAddressFragment) : Function0<Unit> {
    override fun invoke() {
        // Replaces any earlier value in subtextHolder; getString needs the fragment attached.
        val str = fragment.getString(R.string.subtext_address)
        subtextHolder.element = str
    }
}
