/*
 * Builds an address argument model from the fragment's current view model fields and passes it to
 * the payment sheet's showNotice when invoked.
 */
package br.com.garnovel.feature_card.change_address

import app.changeaddress.AddressArgsModel

class SendAddressUpdateAction (private val fragment: ChangeAddressFragment) :
    () -> Unit {
    /**
     * The view model is fetched again for each field. Values are read when the action is invoked,
     * not when it is constructed, so any field still unset at that moment is sent as an empty
     * string.
     */
    override fun invoke() {
         // Null fields become empty strings. stateUf is taken from the fragment, not from the
         // state field.
         fragment.getPaymentSheet().showNotice(
            AddressArgsModel(
                cep = fragment.getViewModel().zipCodeState.value.data ?: "",
                address = fragment.getViewModel().streetState.value.data ?: "",
                state = fragment.getViewModel().ufState.value.data ?: "",
                stateUf = fragment.stateUf,
                city = fragment.getViewModel().cityState.value.data ?: "",
                neighborhood = fragment.getViewModel().neighborhoodState.value.data ?: "",
                number = fragment.getViewModel().numberState.value.data ?: "",
                complement = fragment.getViewModel().complementState.value.data ?: "",
                addressNickname = fragment.getViewModel().nicknameState.value.data ?: "",
            )
        )
    }
}
