package address.viewstate

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel
import cardflow.AddressForm
import app.input.mask.MaskVisualTransformation
import textutils.normalizeText

class PhoneNavigationLambda(
    private val viewModel: CardAddressViewModel,
    private val form: AddressForm
) : () -> Unit {
    /**
     * The mask has eleven digit slots, so 11912345678 shows as (11) 9 1234-5678.
     */
    override fun invoke() {
        // The stored phone is passed on formatted with the mobile number mask
        val transformed = MaskVisualTransformation("(##) # ####-####").a(w2.b_2(normalizeText(viewModel.getState().phone)))
        viewModel.getNavigation().navigate(form, transformed.a.a)
    }
}
