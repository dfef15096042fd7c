package app.purchase.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment

// Makes the receiver modifier clickable with a remembered interaction source.
class InsuranceOptionModifier(
    @JvmField val fragment: PurchaseDetailsFragment,
    @JvmField val insuranceOption: String,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val interactionSource = remember { MutableInteractionSource() }
        // A click always runs MultiInsuranceSelectAction with the captured fragment and
        // insuranceOption.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = MultiInsuranceSelectAction(fragment, insuranceOption),
        )
    }
}
