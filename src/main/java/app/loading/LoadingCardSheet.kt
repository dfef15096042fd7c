/*
 * A bottom sheet whose content is a looping Lottie animation centred in a full-width box with
 * vertical padding. The animation comes from the rawRes field, read each time the content
 * composes.
 */
package app.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import compose.sheet.ComposeBottomSheet

/**
 * Sheet that plays the raw animation [rawRes] in a loop while a card operation runs. Set rawRes before
 * the sheet is shown.
 */
class LoadingCardSheet : ComposeBottomSheet() {

    /**
     * A plain var, not Compose state, so changing it after the sheet has rendered does not by
     * itself cause recomposition.
     */
    var rawRes: Int = 0

    @Composable
    override fun renderContent() {
        // The composition loads asynchronously and is null until it is ready, and LottieAnimation
        // draws nothing in the meantime.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            contentAlignment = Alignment.Center
        ) {
            // Lottie treats Int.MAX_VALUE iterations as looping forever, so the animation runs
            // until the sheet is dismissed.
            LottieAnimation(composition, Modifier.size(180.dp), iterations = Int.MAX_VALUE)
        }
    }
}
