/*
 * Shows a premium protection offer as a Compose dialog built on DialogScaffold. renderBody reads a
 * boolean fragment argument into observable state, then lays out a scrollable card and pricing
 * section above a fixed action area, and logs a screen view once. Back presses, header dismissal,
 * the FAQ link and the primary button are each forwarded to the injected ViewCallbacks. The
 * primary button appears only while that argument-backed state is true.
 */
package br.com.garnovel.base_feature.fragments.premium_protection

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import extensions.orDefault
import app.home.ViewCallbacks
import kotlin.LazyThreadSafetyMode
import app.ui.button2.LinkButton
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.permission.DialogScaffold

class RalviRixFragment : DialogScaffold() {
    /**
     * Resolved lazily through Koin on first access, with the fragment itself handed to the
     * definition as its parameter. SYNCHRONIZED mode makes concurrent first accesses share one
     * instance.
     */
    private val viewModel: ViewCallbacks by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    /**
     * Starts true and is overwritten on every composition of renderBody. Because it is Compose
     * state, a change recomposes renderActions, which adds or removes the primary button.
     */
    private val hasRalviRix = mutableStateOf(true)

    /**
     * Draws one bullet row: a 40dp check icon followed by the text, 4dp apart. The icon has no
     * content description, so accessibility services read only the text.
     */
    @Composable
    private fun renderDescription(text: String) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_solid_check_circle_02),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = PrimaryPalette.medium,
            )
            Text(
                text,
                modifier = Modifier
                    .padding(
                        start = 4.dp,
                    ),
                style = RegularTypography.size14.copy(
                    color = NeutralPalette.gray1,
                ),
            )
        }
    }

    /**
     * Draws a rounded, bordered panel holding the total value text in the default text style,
     * since no style is passed. renderPricing places it directly under the last bullet.
     */
    @Composable
    private fun renderTotals() {
        Surface(
            modifier = Modifier
                .padding(16.dp),
            color = PrimaryPalette.darkest,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, PrimaryPalette.dark),
        ) {
            Text(
                stringResource(R.string.premium_protection_total_value),
            )
        }
    }

    @Composable
    override fun renderBody() {
        // Intercepts the system back press while this content is composed and ends the dialog
        // through onDone, the same call the header's dismiss makes.
        BackHandler { viewModel.onDone() }

        // With no arguments bundle, the expression is null and orDefault supplies the fallback.
        // With a bundle that lacks the key, getBoolean yields false. The value is assigned before
        // RalviRixBody reads it in the same pass.
        hasRalviRix.value = arguments?.getBoolean("HasRalviRix").orDefault()
        RalviRixBody()

        // Keyed on a constant, so the effect runs once when renderBody enters composition and is
        // not repeated on recompositions.
        LaunchedEffect(true) {
            trackScreenView("premium_protect")
        }
    }

    @Composable
    override fun renderHeader() {
        // Only the dismiss (back) button is shown, and it ends the dialog through onDone.
        ShowDialog(onDismiss = {
            viewModel.onDone()
        }, dismissible = true)
    }

    /**
     * Holds the bottom area that stays outside the scroll region: a 1dp divider line, the FAQ
     * link, and, when hasRalviRix is true, the primary button.
     */
    @Composable
    private fun renderActions() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(PrimaryPalette.dark),
        )

        LinkButton(
            text = stringResource(R.string.view_frequently_questions),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
            onClick = {
                viewModel.onResult(
                    6,
                    getString(R.string.extract_premium_protect),
                )
            },
        )

        if (hasRalviRix.value) {
            // This button is never disabled. Tapping it reports through onEmpty.
            ActionButton(
                text = stringResource(R.string.premium_protection_now),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                enabled = true,
                onClick = {
                    viewModel.onEmpty()
                },
            )
        }
    }

    /**
     * Builds the hero block on a light background: a centered image with no content description,
     * then the title and subtitle, each padded 16dp at the sides.
     */
    @Composable
    private fun renderCard() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(PrimaryPalette.light),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(id = R.drawable.medium_garnovel_card_card_scout), null)

            Text(
                stringResource(R.string.premium_protection_title),
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                style = ExtraBoldTypography.size22.copy(
                    color = NeutralPalette.gray5,
                ),
            )

            Text(
                stringResource(R.string.premium_protection_subtitle),
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp,
                ),
                style = RegularTypography.size14.copy(
                    color = NeutralPalette.gray5,
                ),
            )
        }
    }

    @Composable
    private fun renderPricing() {
        // Box stacks its children at the top-start by default. The 40dp light strip therefore sits
        // behind the top of the pricing surface, so the card's light background appears to run
        // into the panel's upper edge.
        Box {
            Spacer(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(PrimaryPalette.light),
            )

            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                color = NeutralPalette.gray5,
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.5.dp, PrimaryPalette.dark),
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The 16dp spacers separate the three description rows. No spacer comes before
                    // renderTotals, whose own 16dp padding supplies that gap.
                    Spacer(modifier = Modifier.height(16.dp))
                    renderDescription(stringResource(R.string.premium_protection_second_description))
                    Spacer(modifier = Modifier.height(16.dp))
                    renderDescription(stringResource(R.string.premium_protection_value_monthly_premium))
                    Spacer(modifier = Modifier.height(16.dp))
                    renderDescription(stringResource(R.string.premium_protection_total_value))
                    renderTotals()
                }
            }
        }
    }

    @Composable
    private fun RalviRixBody() {
        // The inner column's weight(1f) takes only the height left after renderActions is
        // measured, so the actions stay pinned at the bottom while the card and pricing scroll.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                renderCard()
                renderPricing()
            }

            renderActions()
        }
    }
}
