/*
 * Draws the live screen's top overlay under a white fade: a row with a back arrow, the live badge
 * centred between two spacers, and an action box. The back arrow calls the activity's back
 * handling. The action box sends taps to LiveClickableModifier, whose LiveTapAction picks an
 * intention from the same state. Both the icon and the item-count badge depend on
 * isEcommerceEnabled, so a null state shows the close icon and no badge.
 */
package br.com.garnovel.feature_my_account.live

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import extensions.orZero
import theme.LocalAppTheme
import app.theme2.AppTypographyLocal.LocalAppTypography

class LiveScreenContent(
    private val screen: LiveScreen,
    private val activity: ComponentActivity,
    private val state: LiveViewState?,
    private val onEvent: (LiveIntention) -> Unit,
) {

    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can be called only inside
     * AnimatedVisibility content.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {

        // Both ends have x = 180, so the fade runs straight down over 202 pixels. For example, at
        // y = 101 the fraction is 0.5, which lies in the 0.16 to 1.0 stop range, giving alpha 0.50
        // − 0.48 × (0.34 / 0.84) ≈ 0.31.
        val gradient = Brush.linearGradient(
            0.0f to Color.White.copy(alpha = 0.80f),
            0.160f to Color.White.copy(alpha = 0.50f),
            1.0f to Color.White.copy(alpha = 0.02f),
            start = Offset(180f, 0f),
            end = Offset(180f, 202f),
        )

        // Padding comes before background, so the gradient starts 72 dp below the top and its
        // offsets are measured from there.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 72.dp)
                .background(gradient),
            contentAlignment = Alignment.BottomCenter
        ) {
            // With fillMaxSize the row covers the whole box, so its children are centred
            // vertically in the box, not at its top.
            Row(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxSize()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back arrow has no content description, and tapping it calls onBackPressed
                // with no ripple.
                Icon(
                    painterResource(R.drawable.ic_line_arrow_left),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .weight(0.2f)
                        .composed {
                            // The clickable sits inside composed so that remember runs per
                            // element.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { activity.onBackPressed() }
                        },
                    tint = LocalAppTheme.current.colors.White
                )
                // Weights 0.2, 0.4, 0.4 and 0.2 add up to 1.2. The width left after the unweighted
                // badge is split into a sixth, a third, a third and a sixth. With 360 dp left that
                // gives 60, 120, 120 and 60 dp, which centres the badge.
                Spacer(modifier = Modifier.weight(0.4f))
                screen.showLiveBadge(stringResource(R.string.live_tag_text))
                Spacer(modifier = Modifier.weight(0.4f))
                // Inside composed because LiveClickableModifier calls remember.
                Box(
                    modifier = Modifier
                        .weight(0.2f)
                        .composed { LiveClickableModifier(state, onEvent, screen)(this) }
                ) {
                    if (state?.isEcommerceEnabled == true) {
                        Icon(
                            painterResource(R.drawable.ic_line_favorite),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp),
                            tint = LocalAppTheme.current.colors.White
                        )
                    } else {
                        Icon(
                            painterResource(R.drawable.ic_line_close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(48.dp),
                            tint = LocalAppTheme.current.colors.White
                        )
                    }
                    if (state?.numberItemsLive.orZero() > 0) {
                        // Badge with the number of items, shown only while e-commerce is enabled
                        if (state?.isEcommerceEnabled == true) {
                            // Drawn after the icon, so the circle overlaps the icon's top-end
                            // corner.
                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .clip(CircleShape)
                                    .background(LocalAppTheme.current.accentColors.Primary)
                                    .align(Alignment.TopEnd)
                            ) {
                                // The enabled check smart-casts state to non-null here. For
                                // example, a count of 3 draws "3" in fixed dark text.
                                Text(
                                    text = state.numberItemsLive.toString(),
                                    modifier = Modifier.align(Alignment.Center),
                                    style = LocalAppTypography.current.caption.small.copy(color = Color(0xFF020F36)),
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}
