package br.com.garnovel.feature_card.change_address

import app.changeaddress.AddressArgsModel

class SendAddressUpdateAction (private val fragment: ChangeAddressFragment) :
    () -> Unit {
    override fun invoke() {
         // Null fields become empty strings. The arguments are positional, so their order must
         // match AddressArgsModel. stateUf is taken from the fragment, not from ufState.
         fragment.getPaymentSheet().showNotice(
            AddressArgsModel(
                fragment.getViewModel().zipCodeState.value.data ?: "",
                fragment.getViewModel().complementState.value.data ?: "",
                fragment.getViewModel().neighborhoodState.value.data ?: "",
                fragment.stateUf,
                fragment.getViewModel().cityState.value.data ?: "",
                fragment.getViewModel().ufState.value.data ?: "",
                fragment.getViewModel().streetState.value.data ?: "",
                fragment.getViewModel().numberState.value.data ?: "",
                fragment.getViewModel().referenceState.value.data ?: "",
            )
        )
    }
}
