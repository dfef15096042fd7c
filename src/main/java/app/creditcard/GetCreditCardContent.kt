/*
 * Invoking an instance inside composition calls showCreditCardItem on the held
 * GetCreditCardFragment, passing it the stored key.
 */
package app.creditcard

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.get_credit_card.GetCreditCardFragment

class GetCreditCardContent(
    private val inputclass: GetCreditCardFragment,
    private val key: String,
) {

    @Composable
    operator fun invoke() {
        inputclass.showCreditCardItem(key)
    }
}
