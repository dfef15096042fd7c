/*
 * Shows one FAQ answer. The screen reads an answer code from its arguments bundle, sends a load
 * action to the view model, and draws the returned view state: a header, then a bordered card with
 * the title and body, then either yes/no feedback buttons or a thanks message. The view model
 * comes from Koin and gets a navigation object built with this screen as its parameter. It has to
 * exist before onViewModelReady dispatches the load. Drawing flows RenderViewModel →
 * ShowAnswerContent → the section functions. Each section reads the nullable state and sends user
 * actions back through one onAction callback.
 */
package br.com.garnovel.feature_home.help.answer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.Button
import app.ui.button.ButtonModel
import app.theme.BrushToken
import app.theme.SizeToken
import app.shimmer.SkeletonItem
import base.ScreenStateHandler
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import faq2.FaqAnswerViewState
import app.userbar.Header
import app.navigation.FaqNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.permission.BasePermissionScreen
import help.compose.answer.HelpAnswerSheet
import theme.LocalCustomColors
import theme.LocalCustomTypography
import theme.NeutralColors

class FaqAnswerScreen : BasePermissionScreen<FaqAnswerViewModel>() {

    // The content of this screen is drawn by renderContent.
    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun renderContent(viewModel: FaqAnswerViewModel) {
        RenderViewModel(viewModel)
    }

    @Composable
    override fun createViewModel(): FaqAnswerViewModel {
        val viewModel = koinViewModel<FaqAnswerViewModel>()
        // The lazy delegate resolves on first read, which is the attachNavigation call below; the
        // screen itself is passed as the injection parameter.
        val navigation by inject<FaqNavigation> { parametersOf(this) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    override fun onViewModelReady(viewModel: FaqAnswerViewModel) {
        arguments?.let {
            // Bundle.getInt gives 0 when the key is absent, so a missing code still sends a load,
            // with 0 as the code; a null arguments bundle sends nothing at all.
            val code: Int = it.getInt("argFaqAnswerCode")
            viewModel.onAction(FaqAnswerAction.GetMyCardFaqQuestions(code))
        }
    }

    @Composable
    fun RenderViewModel(viewModel: FaqAnswerViewModel) {
        // The method reference passes every action from the composables below straight to the view
        // model.
        ShowAnswerContent(viewModel.state, viewModel::onAction)
    }

    // True once the user has already given feedback for this answer.
    private fun isFeedbackVisible(state: FaqAnswerViewState?): Boolean {
        // Both checks compare with true, so a null state or null flags count as false. For
        // example, a logged-in user with no saved rating gives true, which shows the thanks
        // message and hides the buttons.
        return (state?.isUserLogged == true) || (state?.isUserRatingSaved == true)
    }

    @Composable
    fun ShowAnswerContent(state: FaqAnswerViewState?, action: (FaqAnswerAction) -> Unit) {
        // The Column stacks the header above the card; the help sheet below is emitted after it,
        // outside the Column.
        Column {
            ShowAnswerSection(
                answerText = state?.subject,
                onAction = action,
                showBottomLine = state?.showBottomSheet.orFalse()
            )
            ShowDividedSection(state, action)
        }
        // The sheet and the header divider are both driven by showBottomSheet.
        if (state?.showBottomSheet.orFalse()) {
            // answerId may be null when state or questionCode is null; each click event from the
            // sheet is forwarded to trackButtonClick under the fixed name "answer_faq".
            HelpAnswerSheet(
                action = action, answerId = state?.questionCode, postPageClickEvent = { trackButtonClick("answer_faq", it) }
            )
        }
    }

    @Composable
    fun ShowAnswerSection(
        answerText: String?, onAction: (FaqAnswerAction) -> Unit, showBottomLine: Boolean,
    ) {
        // This runs in the composable body, so GetArguments is dispatched again on every
        // recomposition of this section, not just once.
        onAction(FaqAnswerAction.GetArguments(this))

        // The header bar, with its back and close controls, appears only once subject is non-null,
        // so it stays absent while state or subject is null.
        if (answerText != null) {
            // Back goes to the activity's own back handling, while close is routed through the
            // view model as a CloseScreen action.
            Header(
                title = answerText,
                onBackClick = { requireActivity().onBackPressed() },
                onCloseClick = { onAction(FaqAnswerAction.CloseScreen) }
            )
        }
    }

    @Composable
    fun ShowDividedSection(
        state: FaqAnswerViewState?, onAction: (FaqAnswerAction) -> Unit
    ) {
        // HandleState is only called with a real state; dismissing does nothing here.
        if (state != null) {
            ScreenStateHandler.HandleState(this, state, onDismiss = {})
        }
        // The card fills the space left below the header, inset by 16dp, with a 1.5dp
        // primary-coloured border and no elevation.
        Card(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            backgroundColor = LocalCustomColors.current.neutral.light,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.5.dp, LocalCustomColors.current.primary.light),
            elevation = 0.dp,
        ) {
            // The answer is still loading while its text is empty.
            if (state?.description?.isEmpty() == true) {
                // A null description makes the check false, so the skeleton appears only for an
                // empty string, and it is drawn inside the card next to the text column, not
                // instead of it.
                SkeletonItem()
            }
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // A null state or title shows an empty line that still keeps its 16dp bottom
                // padding.
                Text(
                    text = state?.title ?: "",
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = LocalCustomTypography.current.title.medium.copy(color = NeutralColors.dark),
                )
                ShowAnswerText(state?.description)
                // Because the button check below uses the negated condition, the thanks message
                // and the feedback buttons are never shown together.
                if (isFeedbackVisible(state)) {
                    ShowThanksMessage()
                }
                // Buttons show when showRateButton is true and no thanks message is drawn; a null
                // state gives false, so the buttons stay hidden.
                if (state?.showRateButton == true && !isFeedbackVisible(state)) {
                    ShowFeedbackButtons(onAction)
                }
            }
        }
    }

    @Composable
    fun ShowAnswerText(text: String?) {
        // Null text is drawn as an empty string, so the layout keeps its place while data is
        // missing.
        Text(
            text = text ?: "",
            textAlign = TextAlign.Start,
            style = LocalCustomTypography.current.body.medium.copy(color = NeutralColors.medium),
        )
    }

    @Composable
    fun ShowFeedbackButtons(onAction: (FaqAnswerAction) -> Unit) {
        Column {
            Text(
                text = stringResource(R.string.was_this_article_helpful),
                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Start,
                style = LocalCustomTypography.current.title.small.copy(color = NeutralColors.dark),
            )
            // Each button gets weight(1f), so the two split the row width equally; their 8dp end
            // and start paddings leave a 16dp gap between them.
            Row(modifier = Modifier.fillMaxWidth()) {
                // The click handler is built from this screen and onAction; the negative button
                // below is built the same way.
                Button(
                    ButtonModel(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .weight(1f),
                        buttonTypeState = BrushToken.GradientBrush(null),
                        sizeState = SizeToken.Medium,
                        text = stringResource(R.string.yes_button),
                        iconLeft = R.drawable.ic_line_like,
                        onClick = PositiveClickAction(this@FaqAnswerScreen, onAction),
                    )
                )
                Button(
                    ButtonModel(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                        buttonTypeState = BrushToken.GradientBrush(null),
                        sizeState = SizeToken.Medium,
                        text = stringResource(R.string.no_button),
                        iconLeft = R.drawable.ic_line_dislike,
                        onClick = NegativeClickAction(this@FaqAnswerScreen, onAction),
                    )
                )
            }
        }
    }

    /**
     * The two texts have no container of their own, so they stack inside the caller's scrolling
     * Column.
     */
    @Composable
    fun ShowThanksMessage() {
        // Title
        Text(
            text = stringResource(R.string.thanks_for_feedback_title),
            modifier = Modifier
                .padding(vertical = 16.dp),
            textAlign = TextAlign.Start,
            style = LocalCustomTypography.current.title.small.copy(color = NeutralColors.dark),
        )

        // Body
        Text(
            text = stringResource(R.string.thanks_for_feedback_subtitle),
            modifier = Modifier
                .padding(bottom = 16.dp),
            textAlign = TextAlign.Start,
            style = LocalCustomTypography.current.body.medium.copy(color = NeutralColors.medium),
        )
    }
}
