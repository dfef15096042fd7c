/*
 * Shows a scrollable onboarding screen about changing the card due date, drawn entirely through
 * the header slot while the body stays empty. The screen stacks a centered title, a requirements
 * note and three picture-and-text cards, with a continue button below them. Pressing the button
 * first writes a boolean flag to the injected settings store and only then calls onSkip on the
 * injected step listener, so the flag is saved before the flow moves on.
 */
package br.com.garnovel.feature_card.change_due_date

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.card.ImageCard
import androidx.compose.material.Divider as Separator
import app.ui3.ArrowActionButton
import card.callbacks.ExtendedStepListener
import com.artech.eaplic.garnovel.R
import app.repository.SettingsStore
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class OnboardingDueDateCardFragment : AuthCardFragment() {

    /**
     * Koin builds the listener with this fragment passed as its parameter, so the instance is tied
     * to this screen.
     */
    private val viewModel: ExtendedStepListener by inject { parametersOf(this) }
    private val settingsStore: SettingsStore by inject()

    @Composable
    override fun renderHeader() {
        // Putting the whole card in the header lets it take the full height while the body adds
        // nothing.
        DueDateCard()
    }

    @Composable
    override fun renderBody() {
        // The body keeps the default: nothing is drawn here.
    }

    @Composable
    private fun ContinueButton() {
        // Always enabled, so the user can leave the step at any time without any checks.
        ArrowActionButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp),
            text = stringResource(R.string.onboarding_due_date_button),
            enabled = true,
            onClick = {
                markStepDone()
                viewModel.onSkip()
            }
        )
        // Leaves 24dp of empty space under the button so it does not touch the bottom edge.
        Spacer(modifier = Modifier.height(height = 24.dp))
    }

    @Composable
    private fun DueDateCard() {
        // BoxWithConstraints exposes maxHeight, which the inner column uses as its minimum height.
        // The column is then never shorter than the visible area, and it scrolls when the content
        // is taller.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .heightIn(min = maxHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only the text and image content get the 24dp side padding; the button uses its own
            // 16dp padding.
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HowToChange()
                Requirements()
                Descriptions()
            }
            // Pushes the continue button to the bottom of the screen
            Spacer(modifier = Modifier.weight(1f))
            ContinueButton()
        }
        }
    }

    /**
     * Records that the due-date onboarding was seen.
     */
    private fun markStepDone() {
        // Writing true under the same fixed key is idempotent, so pressing the button again leaves
        // the stored value unchanged.
        settingsStore.putBoolean("br.com.garnovel.HasSeenDueDateOnboarding", true)
    }

    @Composable
    private fun Requirements() {
        val requirementsTitle: String = stringResource(R.string.onboarding_due_date_requirements)
        // Small gray centered text, with 8dp above and 24dp below to separate it from the cards.
        Text(
            text = requirementsTitle,
            style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(bottom = 24.dp, top = 8.dp)
        )
    }

    @Composable
    private fun HowToChange() {
        val howToChangeTitle: String = stringResource(R.string.onboarding_due_date_how_to_change)
        // Extra-bold heading in the lightest primary color, with 24dp of padding above.
        Text(
            text = howToChangeTitle,
            style = LocalAppTypography.current.heading.extraBold.copy(color = LocalAppColors.current.primary.lightest),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 24.dp)
        )
    }

    @Composable
    private fun Descriptions() {
        // Three image cards in a fixed order, each pairing a drawable with its text resource.
        // Dividers with 16dp vertical padding sit between them.
        ImageCard(
            imageRes = R.drawable.small_payment_bill_debt_mobile,
            textRes = R.string.onboarding_due_date_description_one
        )
        Separator(modifier = Modifier.padding(vertical = 16.dp))
        ImageCard(
            imageRes = R.drawable.small_neutral_calendar_focus_day,
            textRes = R.string.onboarding_due_date_description_two
        )
        Separator(modifier = Modifier.padding(vertical = 16.dp))
        ImageCard(
            imageRes = R.drawable.small_neutral_calendar_mobile,
            textRes = R.string.onboarding_due_date_description_three
        )
    }
}
