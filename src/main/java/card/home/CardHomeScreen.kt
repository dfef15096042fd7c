package card.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card_authentication.home.CardHomeFragment
import buttons.ActionButton
import buttons.PrimaryButton
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The card home's actions under its header: request a card, and access the card, unless the screen was
 * opened with the access button hidden. [isEnabled] (card requests open) is the header's request banner.
 */
@Composable
fun CardHomeScreen(isEnabled: Boolean, fragment: CardHomeFragment) {
    val actions: CardHomeActions = remember(fragment) { fragment.get { parametersOf(fragment) } }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        PrimaryButton(
            text = stringResource(R.string.card_request_button),
            onClick = { actions.requestCard() }
        )
        if (fragment.arguments?.getBoolean("argHideAccessCardButton") != true) {
            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                text = stringResource(R.string.access_my_card),
                onClick = { actions.accessCard() }
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
    }
}
