/*
 * Renders a contact card from a CardCallStoresModel: an icon with title and subtitle, a notice, a
 * call button and, for service cards, extra sections for other capitals and other locations.
 * ContactInfoCard reads the model and hands its enabled flag, image and click handlers down to
 * ContactRowItem, which both the main button and OtherLocationsSection reuse. The isService flag
 * decides whether the notice shows its icon, whether the extra sections appear and whether the
 * button label carries the phone number.
 */
package contact.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.BrushToken
import app.theme.SizeToken
import app.ui.button.Button
import app.ui.button.ButtonModel
import com.artech.eaplic.garnovel.R
import ui.theme.NeutralColors
import ui.theme.PrimaryColors
import ui.theme.TypographyLocal

/**
 * Everything comes from the model, so the card holds no state of its own.
 */
@Composable
fun ContactInfoCard(cardCallStoresModel: CardCallStoresModel) {
    val model = cardCallStoresModel
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = NeutralColors.neutralWhite,
        border = BorderStroke(width = 1.5.dp, color = PrimaryColors.primaryLight),
        elevation = 0.dp,
    ) {
        // animateContentSize animates height changes, such as when isService flips and the extra
        // sections appear or vanish; a damping ratio of 0.75 gives a slight bounce.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize(spring(dampingRatio = 0.75f, stiffness = 200f)),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Tinting with SrcIn recolours every opaque pixel to primaryDeep and keeps
                    // only the image's alpha.
                    Image(
                        painter = painterResource(model.image),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(PrimaryColors.primaryDeep, BlendMode.SrcIn),
                    )
                    // weight(1f) gives the text column the width left after the image, so long
                    // titles wrap rather than push the image aside.
                    Column(
                        modifier = Modifier.padding(start = 8.dp).weight(1f),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = model.title,
                            modifier = Modifier.fillMaxWidth(),
                            style = TypographyLocal.LocalTypography.current.title.bodySmall.copy(
                                color = NeutralColors.neutralMid,
                            ),
                        )
                        Text(
                            text = model.subtitle,
                            modifier = Modifier.fillMaxWidth(),
                            style = TypographyLocal.LocalTypography.current.body.bodySmall.copy(
                                color = NeutralColors.neutralMid,
                            ),
                        )
                    }
                }
            }
            // The icon shows only when isService is true and noticeIcon is not null; the text
            // shows only when description is not null.
            ContactNotice(title = model.description, changed = model.isService, iconRes = model.noticeIcon)
            if (model.isService) {
                CapitalsSection()
            }
            // The card image doubles as the button's left icon.
            ContactRowItem(
                onClick = model.onHowToGetClick,
                enabled = model.enabled,
                value = model.image,
                changed = model.isService,
                title = model.phoneNumber,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This second button has its own handler, onHowToGetClickService, but shares the
            // enabled flag.
            if (model.isService) {
                OtherLocationsSection(
                    onClick = model.onHowToGetClickService,
                    enabled = model.enabled,
                    value = model.image,
                )
            }
        }
    }
}

@Composable
fun CapitalsSection() {
    Text(
        text = stringResource(R.string.call_to_contact_us_other_capitals),
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp).fillMaxWidth(),
        style = TypographyLocal.LocalTypography.current.title.bodySmall.copy(
            color = NeutralColors.neutralMid,
        ),
    )
}

/**
 * With every default, this draws an empty pale rounded box.
 */
@Composable
fun ContactNotice(title: String? = null, changed: Boolean = false, iconRes: Int? = null) {
    // The background is applied after the outer padding, so that padding spaces the box from its
    // neighbours while the inner padding sits inside the pale area.
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .background(PrimaryColors.primaryPale, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (changed && iconRes != null) {
            Image(painter = painterResource(iconRes), contentDescription = null)
        }
        if (title != null) {
            Text(text = title, modifier = Modifier.padding(start = 8.dp).fillMaxWidth())
        }
    }
}

@Composable
fun ContactRowItem(
    onClick: () -> Unit = {},
    enabled: Boolean,
    value: Int,
    changed: Boolean = false,
    title: String = "",
) {
    // With changed true and title "4000", the label is the turn_on string, then " - ", then
    // "4000"; with changed false the title is ignored, so the empty default never shows.
    val text = if (changed) stringResource(R.string.turn_on) + " - " + title else stringResource(R.string.turn_on)
    // Keyed on onClick, the same wrapper lambda is kept across recompositions until a different
    // onClick arrives.
    val onClickAction = remember(onClick) { { onClick() } }
    // A solid button with the card's image as its left icon.
    Button(
        ButtonModel(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            iconLeft = value,
            text = text,
            enabled = enabled,
            onClick = onClickAction,
            buttonTypeState = BrushToken.SolidBrush(),
            sizeState = SizeToken.Medium,
            isMaxWidth = false,
            showIconPadding = true,
        ),
    )
}

/**
 * Has no layout of its own, so the caption, button and spacer land directly in the caller's
 * Column.
 */
@Composable
fun OtherLocationsSection(
    onClick: () -> Unit = {},
    enabled: Boolean,
    value: Int,
) {
    Text(
        text = stringResource(R.string.call_to_contact_us_other_locations),
        modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 16.dp).fillMaxWidth(),
        style = TypographyLocal.LocalTypography.current.title.bodySmall.copy(
            color = NeutralColors.neutralMid,
        ),
    )
    // changed is fixed to true, so this label always ends with the other-location number string.
    ContactRowItem(
        onClick = onClick,
        enabled = enabled,
        value = value,
        changed = true,
        title = stringResource(R.string.call_to_contact_us_other_number_other_location),
    )
    Spacer(modifier = Modifier.height(16.dp))
}
