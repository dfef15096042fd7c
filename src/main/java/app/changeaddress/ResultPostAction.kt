/*
 * Success callback that ignores its Unit argument and posts the captured cep as success on
 * zipCodeState, the same state that ZipCodePostAction writes.
 */
package app.changeaddress

import app.fragments.postSuccess
import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel

class ResultPostAction(private val changeAddressState: ChangeAddressViewModel, private val cep: String) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        changeAddressState.zipCodeState.postSuccess(cep)
    }
}
