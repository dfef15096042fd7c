/*
 * Composable body of the card request home screen: it draws nothing itself and hands the
 * background drawable and action callback to the screen's ShowCard.
 */
package cardrequest.home

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_card_authentication.card_request.home.CardRequestHomeScreen
import br.com.garnovel.feature_card_authentication.card_request.home.CardRequestHomeViewAction

@Composable
internal fun CardRequestHomeContent(
    screen: CardRequestHomeScreen,
    backgroundImage: Int,
    onAction: (CardRequestHomeViewAction) -> Unit,
) {
    screen.ShowCard(backgroundImage, onAction)
}
