/*
 * Builds a flat, rounded reward card with a fixed 50 dp title banner under confetti, stacked above
 * a section holding a prize number and a winner label with a truck icon. RewardIcon supplies the
 * outer padding and shape, then calls the two parameterless sections in order, so the banner sits
 * on top. Neither section takes input: each reads fixed resources and palette colors, and no state
 * is shared between them.
 */
package app.letters

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.RegularTypography
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.OnePalette
import app.theme2.SecondaryPalette
import com.artech.eaplic.garnovel.R

/**
 * The padding is appended after the caller's modifier, so anything the caller sets applies outside
 * the 24 dp top and 16 dp bottom spacing; zero elevation draws the card without a shadow.
 */
@Composable
fun RewardIcon(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.padding(top = 24.dp, bottom = 16.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 0.dp,
    ) {
        // Call order sets the vertical order: the banner comes first, then the prize section.
        Column {
            SeltaDorSection()

            PrizeWinnerLabel()
        }
    }
}

@Composable
fun PrizeWinnerLabel() {
    val colors = LocalAppColors.current
    // Full width plus horizontal centering puts the prize number and the icon row on the card's
    // center line.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(SecondaryPalette.light),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed number gets 36 dp of padding on every side, so its bottom padding is the gap
        // above the icon row.
        showResult(Modifier.padding(36.dp), "462910")

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_outline_truck_reward),
                contentDescription = null, // decorative
                tint = OnePalette.tone1,
            )

            // An 8 dp gap separates the icon from the label text.
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.prize_draw_winner_label),
                style = RegularTypography.size14.copy(color = NeutralPalette.gray4),
            )
        }

        // This 36dp matches the prize number's padding, keeping the top and bottom margins even.
        Spacer(modifier = Modifier.height(36.dp))
    }
}

@Composable
fun SeltaDorSection() {
    val colors = LocalAppColors.current
    // Box draws its children in the order they are declared, so the confetti image, declared last,
    // is painted over the title text; Crop scales it to cover the full 50 dp strip and trims what
    // overflows.
    Box(
        modifier =
            Modifier
                .height(50.dp)
                .background(SecondaryPalette.lightest),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(SecondaryPalette.lightest),
        ) {
            // Centered in the 50 dp box, the 12 dp vertical padding leaves room for one line of
            // text.
            Text(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(vertical = 12.dp),
                text = stringResource(R.string.extract_premium_truck),
                style = ExtraBoldTypography.size14.copy(color = NeutralPalette.gray4),
            )
        }

        // Confetti drawn over the whole section
        Image(
            painter = painterResource(R.drawable.bg_confettis),
            contentDescription = null, // decorative
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(50.dp),
            contentScale = ContentScale.Crop,
        )
    }
}
