package limit.usecase

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.addresses.RequestCard
import app.addresses.SimpleRequestCardModel
import com.artech.eaplic.garnovel.R
import insurance.query.ProductType

/**
 * The products a service of [type] can be contracted for, one card each, and a button that leaves
 * to the shop ([onClearAction]).
 */
@Composable
fun ServiceSection(
    items: List<SimpleRequestCardModel>,
    type: ProductType,
    onClearAction: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        items.forEach { RequestCard(it) }
        ActionButton(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.services_go_shopping),
            onClick = onClearAction
        )
    }
}
