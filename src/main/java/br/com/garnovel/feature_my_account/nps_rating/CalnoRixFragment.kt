/*
 * Builds the score picker in Compose. The chosen score is a MutableState field on the fragment and
 * the justification is saveable composable state. sendRating reads both when the button is tapped.
 * The send runs the view model's service as an EvaluationUseCase and posts loading, then success,
 * into the view model's rating state. renderBody observes that state and, on a true result, resets
 * it to neutral before routing to the contacts screen.
 */
package br.com.garnovel.feature_my_account.nps_rating

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.calnorix.CalnoRixViewModel
import app.calnorix.NpsErrorHandler
import app.forms.CharLimitTextField
import app.fragments.postLoading
import app.fragments.postNeutral
import app.fragments.postSuccess
import app.nav.callbacks.Navigator
import app.permission.DialogScaffold
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.PrimaryButton
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import evaluation.EvaluationUseCase
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The NPS rating screen: the customer picks a score from 0 to 10, may write why, and sends it
 * with the survey hash received in "argsNps". Sending, closing and back all return to the
 * contacts screen.
 */
class CalnoRixFragment : DialogScaffold() {

    /**
     * Lazy: the navigator is resolved, with this fragment as its parameter, on first use.
     */
    internal val router: Lazy<Navigator> = inject { parametersOf(this) }

    /**
     * Scoped to this fragment, so the rating state lasts as long as the fragment does.
     */
    internal val viewModel: CalnoRixViewModel by viewModels()

    /**
     * The chosen score, or null before the customer picks one.
     */
    val selectedRating: MutableState<Int?> = mutableStateOf(null)

    /**
     * A missing "argsNps" argument yields an empty hash, which is sent as it is.
     */
    private val hash: String
        get() = arguments?.getString("argsNps").orEmpty()

    @Composable
    override fun renderHeader() {
        // Only a close button is shown. Closing or dismissing runs CalnoRixCloseAction with this
        // fragment.
        ShowDialog(
            title = stringResource(R.string.nps_rating_title),
            showCloseButton = true,
            showBackButton = false,
            dismissible = true,
            onDismiss = CalnoRixCloseAction(this)
        )
    }

    @Composable
    override fun renderBody() {
        // A successful send leaves the survey.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.getRatingState().value,
            onSuccess = { sent: Boolean? ->
                if (sent == true) {
                    // Resetting to neutral first means a later recomposition does not see the
                    // success again and navigate a second time.
                    viewModel.getRatingState().postNeutral()
                    router.value.openContacts()
                }
            }
        )
        // The observer runs before the content on every recomposition of the body.
        RatingContent()
    }

    @Composable
    private fun RatingContent() {
        // Saveable, so the typed text survives configuration changes. selectedRating, by contrast,
        // is a plain field, set back to null whenever the fragment instance is recreated.
        val justification = rememberSaveable { mutableStateOf("") }
        val colors = AppColorsLocal.LocalAppColors.current
        val typography = AppTypographyLocal.LocalAppTypography.current
        // The column scrolls, so the buttons and the text field stay reachable below the 96dp top
        // padding on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 96.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.nps_rating_question),
                textAlign = TextAlign.Center,
                style = typography.extraBold.size20.copy(color = colors.primary.main)
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Two rows: 0 to 5 and 6 to 10.
            ScoreRow(0..5)
            Spacer(modifier = Modifier.height(8.dp))
            // The first row has six squares and this one five; SpaceEvenly spreads each row across
            // the full width on its own.
            ScoreRow(6..10)
            Spacer(modifier = Modifier.height(24.dp))
            // The justification is capped at 500 characters and starts sentences with capitals.
            CharLimitTextField(
                value = justification.value,
                onValueChange = { justification.value = it },
                hint = stringResource(R.string.nps_rating_justification_hint),
                maxLength = 500,
                capitalizeSentences = true
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Enabled only once a score is chosen. sendRating also returns early on a null score.
            PrimaryButton(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(R.string.nps_rating_send),
                enabled = selectedRating.value != null,
                onClick = {
                    logButtonClick("send")
                    sendRating(justification.value)
                }
            )
        }
    }

    @Composable
    private fun ScoreRow(scores: IntRange) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each Int becomes its text, which ratingItem both shows and compares.
            scores.forEach { ratingItem(it.toString()) }
        }
    }

    /**
     * One score: a square with the number, filled when it is the chosen one.
     */
    @Composable
    fun ratingItem(score: String) {
        val colors = AppColorsLocal.LocalAppColors.current
        // Compared as text: a chosen 7 gives "7", which matches only the square labelled "7".
        val selected = selectedRating.value?.toString() == score
        val shape = RoundedCornerShape(8.dp)
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(if (selected) colors.primary.main else colors.neutral.surface, shape)
                .border(1.dp, colors.primary.main, shape)
                .clickable { selectedRating.value = score.toInt() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = score,
                style = AppTypographyLocal.LocalAppTypography.current.bold.size16.copy(
                    color = if (selected) colors.neutral.surface else colors.primary.main
                )
            )
        }
    }

    /**
     * Sends the chosen score with the survey hash; the rating state reports the outcome.
     */
    private fun sendRating(justification: String) {
        // Without a score, nothing is posted and nothing is sent.
        val grade = selectedRating.value ?: return
        val ratingState = viewModel.getRatingState()
        // Loading is posted before the call, so the observer shows it while the request runs. The
        // view model's service must be an EvaluationUseCase, or the cast throws. Errors go to
        // NpsErrorHandler, and success posts true, which renderBody turns into navigation.
        ratingState.postLoading()
        (viewModel.service as EvaluationUseCase).execute(
            params = EvaluationUseCase.Params(hash = hash, grade = grade, justification = justification),
            onError = NpsErrorHandler(viewModel),
            onSuccess = { ratingState.postSuccess(true) }
        )
    }
}
