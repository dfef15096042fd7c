/*
 * Draws three rows in a fixed order. Each row calls the fragment's showCreditCardItem with its own
 * string resource. An 8 dp spacer sits between each pair of neighbouring rows, so the list has two
 * gaps and none at its ends.
 */
package br.com.garnovel.feature_my_account.get_credit_card

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R

@Composable
fun CreditCardItemsContent(fragment: GetCreditCardFragment) {

    fragment.showCreditCardItem(text = stringResource(R.string.get_credit_card_first_item))

    Spacer(modifier = Modifier.height(8.dp))

    fragment.showCreditCardItem(text = stringResource(R.string.get_credit_card_second_item))

    Spacer(modifier = Modifier.height(8.dp))

    fragment.showCreditCardItem(text = stringResource(R.string.get_credit_card_third_item))

}
