/*
 * Draws one address as a white rounded card whose look and behaviour come entirely from its
 * parameters: it keeps no selection state, so isSelected changes only when the caller reacts to
 * onClick and recomposes. Tapping the card body or the radio button calls onClick, the trash icon
 * calls deleteOnClick and the edit link calls editOnClick. The layout is a header row (radio,
 * title, trash icon), a 1dp divider, then a body row with the address lines on the left and the
 * edit link on the right. Selection changes the border colour and the title and postal-code text
 * colours, while the other address lines stay gray2.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button2.LinkButton
import app.theme2.BoldTypography
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import com.artech.eaplic.garnovel.R

/**
 * Card showing an address, with a radio button for selection
 * and actions to edit or delete it.
 * */
object AddressCard {

    @JvmStatic
    @Composable
    fun render(
        title: String,
        cep: String,
        street: String,
        number: String,
        complement: String? = null,
        neighborhood: String,
        city: String,
        initials: String,
        onClick: () -> Unit,
        isSelected: Boolean,
        editOnClick: () -> Unit,
        deleteOnClick: () -> Unit,
    ) {
        // The click uses indication = null, so tapping the card shows no ripple. The interaction
        // source is remembered inside composed, so each card keeps its own source across
        // recompositions. The border stays 1.5dp and only its colour follows isSelected.
        Surface(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .composed {
                    // clickable without ripple indication
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) { onClick() }
                },
            shape = RoundedCornerShape(8.dp),
            color = Color.White,
            border = BorderStroke(
                1.5.dp,
                color = if (isSelected) PrimaryPalette.medium else PrimaryPalette.dark
            ),
            elevation = 0.dp,
        ) {
            // The top padding is half the bottom padding, leaving less space above the header row
            // than below the address block.
            Column(
                Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp,
                    bottom = 16.dp,
                )
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The ClickDelegate is remembered with onClick as key, so a new wrapper is
                    // built only when a different onClick instance arrives. Because both selected
                    // and unselected colours are medium, only the inner dot shows selection, not
                    // the ring colour.
                    RadioButton(
                        selected = isSelected,
                        onClick = remember(onClick) { ClickDelegate(onClick) },
                        modifier = Modifier.size(16.dp),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = PrimaryPalette.medium,
                            unselectedColor = PrimaryPalette.medium,
                        ),
                    )
                    Text(
                        text = title,
                        modifier = Modifier.padding(16.dp),
                        textAlign = TextAlign.Center,
                        style = ExtraBoldTypography.size16.copy(
                            color = if (isSelected) NeutralPalette.gray1 else NeutralPalette.gray2
                        )
                    )
                    // A weighted spacer takes all width left after the radio and title, which
                    // pushes the trash icon to the end of the row whatever the title length.
                    Spacer(Modifier.weight(1f))
                    Icon(
                        painterResource(R.drawable.icon_outline_trash),
                        contentDescription = null,
                        modifier = Modifier
                            .composed {
                                // Like the card itself, the delete action has no ripple and uses
                                // its own remembered interaction source.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) { deleteOnClick() }
                            },
                        tint = PrimaryPalette.medium,
                    )
                    // This fixed gap keeps the trash icon 8dp away from the card's inner right
                    // edge.
                    Spacer(Modifier.width(8.dp))
                }
                // separator line below the header row
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(PrimaryPalette.dark)
                        .padding(start = 32.dp)
                )
                // SpaceEvenly shares the row's leftover width equally around the address column,
                // the spacer and the edit link.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The column takes 65% of the row width; in a 300dp row that is 195dp, leaving
                    // 105dp for the 20dp spacer and the edit link.
                    Column(Modifier.fillMaxWidth(0.65f)) {
                        Text(
                            text = stringResource(R.string.my_addresses_cep, cep),
                            modifier = Modifier.padding(top = 16.dp, end = 8.dp),
                            textAlign = TextAlign.Center,
                            style = BoldTypography.size14.copy(
                                color = if (isSelected) NeutralPalette.gray1 else NeutralPalette.gray2
                            )
                        )
                        // isNullOrBlank sends null, empty and whitespace-only complements to the
                        // two-argument format. A complement such as "Apt 2" uses the
                        // three-argument format instead.
                        Text(
                            if (!complement.isNullOrBlank())
                                stringResource(R.string.my_addresses_address, street, number, complement)
                            else
                                stringResource(R.string.my_addresses_address_no_complement, street, number),
                            modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                            textAlign = TextAlign.Start,
                            style = BoldTypography.size12.copy(color = NeutralPalette.gray2)
                        )
                        Text(
                            text = neighborhood,
                            modifier = Modifier.padding(end = 8.dp),
                            textAlign = TextAlign.Center,
                            style = BoldTypography.size12.copy(color = NeutralPalette.gray2)
                        )
                        // City and initials are combined into one line through a single format
                        // string.
                        Text(
                            text = stringResource(R.string.my_addresses_region, city, initials),
                            modifier = Modifier.padding(end = 8.dp),
                            textAlign = TextAlign.Center,
                            style = BoldTypography.size12.copy(color = NeutralPalette.gray2),
                        )
                    }
                    Spacer(Modifier.size(20.dp))
                    // The wrapper lambda is remembered with editOnClick as key, so the link
                    // receives the same instance until the caller passes a different editOnClick.
                    LinkButton(
                        text = stringResource(R.string.edit),
                        onClick = remember(editOnClick) { { editOnClick() } },
                    )
                }
            }
        }
    }

}
