package stores.location

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button2.LinkButton
import app.layout.GarnovelColumn
import theme.LocalAppColors
import theme.LocalAppTypography
import com.artech.eaplic.garnovel.R
import com.google.android.gms.maps.model.Marker

/**
 * Holds the composable used as each store marker's info-window content. The window is a rounded
 * card with the marker's title, snippet and a "how to get" link, sitting above a rotated square
 * that forms a pointer. Colours and text styles are read from the app's theme locals at
 * composition time. The link button does nothing itself, and taps on the window reach the
 * onInfoWindowClick callback passed in showStoreMarker.
 */
object StoresMapComposables {

    /**
     * The lambda receives the Marker the window belongs to, so the text comes from its title and
     * snippet rather than the store model.
     */
    val storesMapComposable: @Composable (Marker) -> Unit = { marker ->

        Box(modifier = Modifier
            .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 8.dp)
            .wrapContentSize()
        ) {
            // Rotated square forming the pointer under the info window
            Box(
                modifier = Modifier
                    .height(30.dp)
                    .width(30.dp)
                    .rotate(-45f)
                    .background(LocalAppColors.current.neutral.background, RoundedCornerShape(4.dp))
                    .align(Alignment.BottomCenter)
            )
            // The card is declared after the pointer, so it draws on top and hides the square's
            // upper half, leaving only a triangle below.
            Box(
                modifier = Modifier
                    .background(LocalAppColors.current.neutral.background, RoundedCornerShape(8.dp))
                    .align(Alignment.TopCenter)
            ) {
                GarnovelColumn(
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A marker without a title shows empty text instead of failing.
                    Text(
                        text = marker.title ?: "",
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.heading.bold.copy(color = LocalAppColors.current.neutral.text)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        text = marker.snippet ?: "",
                        textAlign = TextAlign.Center,
                        style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.text)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The button passes NoOpLambda because window taps are handled through
                    // onInfoWindowClick on the marker.
                    LinkButton(
                        text = stringResource(R.string.how_get),
                        onClick = NoOpLambda,
                        endIcon = R.drawable.icon_outline_arrow_right_small
                    )
                }
            }
        }
    }
}
