/*
 * Builds two kinds of bordered, rounded card rows for lists in Jetpack Compose, plus a loading
 * placeholder list. Both cards share the same look: a 64dp minimum height, a gray5 fill and a
 * 1.5dp primary.dark border, with colors and text styles read from AppColorsLocal and
 * AppTypographyLocal. infoCard stacks an icon-and-text header above an action button.
 * selectableItem is a single tappable row that can add a "new" badge and a trailing arrow, and can
 * dim its content with a shimmer while loading. previewItems stacks three loading selectableItem
 * rows.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.shimmer.shimmerModifier
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R

/**
 * Card with an icon-and-text header above an action button. Only the button runs onClick; the
 * surface itself does not react to taps. The button is always enabled, and a null buttonText falls
 * back to the know_more string resource.
 */
@Composable
fun infoCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    buttonText: String? = null,
    icon: Int? = null,

    highlighted: Boolean = false,

    onClick: () -> Unit = {}
) {
    Surface(
        modifier = modifier
            .heightIn(min = 64.dp),
        shape = RoundedCornerShape(8.dp),
        color = AppColorsLocal.current.neutral.gray5,
        border = BorderStroke(1.5.dp, AppColorsLocal.current.primary.dark)
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            ) {
                // highlighted only changes the icon: it gets a fixed 36x40dp box with a 4dp start
                // inset and the one.tone3 tint. Otherwise the icon keeps its intrinsic size, and
                // Color.Unspecified leaves the painter's own colors untouched.
                if (icon != null) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = if (highlighted)
                            Modifier.height(40.dp).width(36.dp).padding(start = 4.dp)
                        else
                            Modifier,
                        tint = if (highlighted)
                            AppColorsLocal.current.one.tone3
                        else
                            Color.Unspecified
                    )
                }

                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 8.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = title,
                        style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.gray1)
                    )

                    // A null subtitle drops the second text line entirely, so the header is only
                    // as tall as the title.
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(top = 2.dp),
                            style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray2)
                        )
                    }
                }
            }

            // The button row sits directly below the header row; the header's 16dp bottom padding
            // is the only gap between them.
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                ActionButton(
                    text = buttonText ?: stringResource(R.string.know_more),
                    enabled = true,
                    onClick = { onClick() }
                )
            }
        }
    }
}

/**
 * Row card where the whole surface is the tap target. The default titleStyle is read from the
 * theme locals at call time, so each call picks up the current theme unless a style is passed in.
 */
@Composable
fun selectableItem(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit = {},
    largeIcon: Boolean = false,
    icon: Int? = null,
    iconTint: Color? = null,
    titleStyle: TextStyle = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.gray1),
    contentPadding: Dp = 8.dp,
    isNew: Boolean = false,
    showArrow: Boolean = true,
    loading: Boolean = false
) {
    Surface(
        modifier = modifier
            .heightIn(min = 64.dp)
            // Clickable without ripple indication
            .composed {
                // composed lets remember run inside the modifier chain, so each row keeps one
                // interaction source across recompositions instead of creating a new one each
                // time.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick() }
            },
        shape = RoundedCornerShape(8.dp),
        color = AppColorsLocal.current.neutral.gray5,
        border = BorderStroke(1.5.dp, AppColorsLocal.current.primary.dark)
    ) {
        // The shimmer is applied inside the padding. The border and background stay steady while
        // only the content area shows the loading effect.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
                .shimmerModifier(loading),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = if (largeIcon) Modifier.height(48.dp).width(44.dp) else iconModifier,
                    tint = iconTint ?: Color.Unspecified
                )
            }

            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth(if (isNew) 0.5f else 0.85f)
            ) {
                Text(
                    text = title,
                    style = titleStyle
                )

                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray2)
                    )
                }
            }

            // Pushes the badge and the arrow to the end of the row
            Spacer(modifier = Modifier.weight(1f))

            // The badge is a pill with a 24dp corner radius on secondary.medium, with gray5 text;
            // the 16dp horizontal padding keeps it clear of the text and the arrow.
            if (isNew) {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .background(AppColorsLocal.current.secondary.medium, RoundedCornerShape(24.dp))
                ) {
                    Text(
                        text = stringResource(R.string.new_text),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        textAlign = TextAlign.Start,
                        style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.gray5)
                    )
                }
            }

            // The arrow always uses the same drawable and primary.medium tint, whatever iconTint
            // is set to.
            if (showArrow) {
                Icon(
                    painter = painterResource(R.drawable.icon_outline_arrow_right_medium),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp),
                    tint = AppColorsLocal.current.primary.medium
                )
            }
        }
    }
}

/**
 * Three placeholder rows with empty titles, no arrow and loading set, spaced 8dp apart. This gives
 * a list skeleton that can be shown before real items arrive.
 */
@Composable
fun previewItems() {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        repeat(3) {
            selectableItem(
                modifier = Modifier.padding(bottom = 8.dp),
                title = "",
                showArrow = false,
                loading = true
            )
        }
    }
}
