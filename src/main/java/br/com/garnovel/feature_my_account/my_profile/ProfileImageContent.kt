/*
 * Draws a circular profile avatar inside a Compose column and reports the load result through a
 * shared visibility flag. It is called as a ColumnScope extension and adds a 16 dp spacer, then a
 * 72 dp grey circle holding a Coil AsyncImage that uses title as its model. A successful load sets
 * sheetVisible to true, and a failure sets it to false through DismissSheetListener, so the flag
 * follows whether the requested image is displayed.
 */
package br.com.garnovel.feature_my_account.my_profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import app.theme2.AppColorsLocal.LocalAppColors
import com.artech.eaplic.garnovel.R

class ProfileImageContent(
    private val title: String,
    private val sheetVisible : MutableState<Boolean>
) {
    /**
     * This is an operator extension on ColumnScope, so a caller inside a Column can call the
     * instance like a composable function.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Spacer(modifier = Modifier.height(16.dp))
        // The padding is applied after the background, so the grey circle is drawn at full size
        // and a thin ring shows around the clipped image: 72 dp minus 2 × 1.8 dp leaves 68.4 dp
        // for the image.
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(72.dp)
                .background(LocalAppColors.current.neutral.gray5, CircleShape)
                .padding(1.8.dp)
        ) {
            // The same no-gender avatar serves as the placeholder while loading and as the
            // fallback on error. Both callbacks are remembered with sheetVisible as the key, so
            // recomposition reuses them until a different state object is passed in.
            AsyncImage(
                model = title,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .clip(CircleShape),
                contentDescription = stringResource(R.string.profile_image),
                error = painterResource(id = R.drawable.small_avatar_light_no_gender),
                placeholder = painterResource(id = R.drawable.small_avatar_light_no_gender),
                onSuccess = remember(sheetVisible) {
                    { _: AsyncImagePainter.State.Success -> sheetVisible.value = true }
                },
                onError = remember(sheetVisible) {
                    DismissSheetListener(sheetVisible)
                },
                contentScale = ContentScale.Crop,
            )
        }
    }
}
