package confirmaddress

import androidx.compose.runtime.Composable
import br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressScreen

@Composable
internal fun ConfirmAddressContent(
    screen: ConfirmAddressScreen,
    item: ConfirmAddressFragmentItemModel,
) {
    // All of the rendering is done by the screen's item row.
    screen.ConfirmAddressItem(item)
}
