/*
 * Holds a preview lambda that renders showDeliveryAddress with zero, empty and false model fields
 * and a no-op click handler.
 */
package app.delivery

import androidx.compose.runtime.Composable
import order.DeliveryDetailModel

internal object ComposableHolder {
    val previewComposable: @Composable () -> Unit = {
        showDeliveryAddress(
            deliveryDetail = DeliveryDetailModel(0.0, 0.0, "", "", "", false, "", "", "", ""),
            onChangeAddressClick = {}
        )
    }
}
