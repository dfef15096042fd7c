/*
 * Composable for an always-enabled button labelled with the find-stores string, whose click
 * handler is a ContinueClickAction wrapping the supplied action callback.
 */
package cardrequest.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import br.com.garnovel.feature_card_authentication.card_request.home.CardRequestHomeViewAction
import br.com.garnovel.feature_card_authentication.card_request.home.ContinueClickAction
import com.artech.eaplic.garnovel.R
import limit.usecase.ActionButton

@Composable
fun FindStoresButtonContent(
    onFindStoresClick: (CardRequestHomeViewAction) -> Unit,
) {
    // The handler is remembered with the callback as key, so recomposition reuses the same object
    // until a different callback is passed.
    ActionButton(
        text = stringResource(R.string.find_stores),
        enabled = true,
        onClick = remember(onFindStoresClick) { ContinueClickAction(onFindStoresClick) },
    )
}
