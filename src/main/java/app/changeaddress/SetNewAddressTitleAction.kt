package app.changeaddress

import com.artech.eaplic.garnovel.R
import kotlin.jvm.internal.Ref

/**
 * Action para atualizar o título exibido ao usuário para ele informar o novo endereço.
 */
class SetNewAddressTitleAction(private val titleHolder: Ref.IntRef) : Function0<Unit> {
    override fun invoke() {
        // Stores a resource id, not text; readers resolve it with getString.
        titleHolder.element = R.string.what_is_your_new_address
    }
}
