package app.creditcard

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_my_account.get_credit_card.GetCreditCardFragment

class GetCreditCardContent(
    private val inputclass: GetCreditCardFragment,
    private val key: String,
    private val keyCode: Int
) : Function2<Composer,Int,Unit> {

    override fun invoke(
        composer: Composer,
        rootId: Int
    ) {
        // Bit 0 of keyCode is set before forwarding, so 4 becomes 5 and 5 stays 5.
        GetCreditCardFragment.platformLabelsInjectJsPermissionsEditTextsRelease(inputclass, key, composer, keyCode or 1)
    }
}
