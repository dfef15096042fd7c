/*
 * Draws a live-screen header as the content of an animated-visibility block: a 200dp box with a
 * dark vertical gradient, holding at its bottom a row with the logo and title and a horizontal
 * lazy list of items. All inputs are fixed in the constructor, and invoke renders them during
 * composition. Events from the content go out through onEvent. When showAddedToast is set, it also
 * asks the screen to show the added-to-wishlist toast and starts a one-shot effect with the same
 * callback.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.live.BraleLioModel
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

/**
 * changedFlags is only forwarded to the list content, and modifier is applied to the gradient box,
 * not to the outer column.
 */
class AnimatedContentBody(
    private val showAddedToast: Boolean,
    private val screen: LiveScreen,
    private val onEvent: (LiveIntention) -> Unit,
    private val changedFlags: Int,
    private val modifier: Modifier,
    private val title: String?,
    private val items: List<BraleLioModel>,
    private val selectedItems: List<BraleLioModel>,
    private val enabled: Boolean,
    private val labels: List<String>
) {
    /**
     * Composable, so it must be called while composing, such as inside an AnimatedVisibility
     * content lambda that supplies the scope.
     */
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val backgroundModifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)

        Column(modifier = backgroundModifier) {
            // The toast call runs again on every recomposition while the flag stays true. The
            // effect below is keyed on a constant, so it starts once when this branch enters
            // composition and is cancelled if the branch leaves. It starts again when the flag
            // turns true again.
            if (showAddedToast) {
                screen.showAddedToWishListToast(onEvent)
                LaunchedEffect(true) {
                    DelayedInitialStateSuspend(onEvent)
                }
            }
            // Gradient offsets are in pixels while the height is in dp. Alpha rises from 0.02 at
            // y=0 to 0.15 at 16% and 0.5 at y=202px, then stays at 0.5 below. At density 2 the box
            // is 400px tall, so its lower half is flat 0.5 black.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .requiredHeight(200.dp)
                    .background(
                        Brush.linearGradient(
                            0f to Color.Black.copy(alpha = 0.02f), 0.16f to Color.Black.copy(
                                alpha = 0.15f
                            ),
                            1f to Color.Black.copy(alpha = 0.5f),
                            start = Offset(180f, 0f),
                            end = Offset(180f, 202f)
                        )
                    ),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // The box aligns this column to BottomCenter, so the title row and the list sit at
                // the bottom of the 200dp area, over the darkest part of the gradient.
                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weights split the row between icon and title in a 0.2 to 0.8 ratio.
                        Icon(
                            modifier = Modifier
                                .size(24.dp)
                                .padding(end = 8.dp)
                                .weight(0.2f, fill = true),
                            painter = painterResource(id = R.drawable.logo_icon_garnovel),
                            contentDescription = null,
                            tint = AppColorsLocal.LocalAppColors.current.one.tone3,
                        )
                        // A null title becomes an empty string, so the row still takes its space.
                        Text(
                            text = title ?: "",
                            modifier = Modifier.weight(0.8f, fill = true),
                            style = AppTypographyLocal.LocalAppTypography.current.bold.size14.copy(
                                color = AppColorsLocal.LocalAppColors.current.neutral.textColor
                            )
                        )
                    }

                    // The item content comes entirely from LiveRowContentLambda, which gets the
                    // items, selection, enabled flag, labels and changedFlags, along with the
                    // screen and callback.
                    LazyRow(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .background(Color.Transparent),
                        content = LiveRowContentLambda(
                            items,
                            screen,
                            selectedItems,
                            enabled,
                            onEvent,
                            labels,
                            changedFlags
                        )
                    )
                }
            }
        }
    }
}
