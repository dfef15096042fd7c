/*
 * Shows a screen where the user picks a new card limit and sends a request for it. On first
 * composition the details service fills detailsState, and ObserveLimitState copies its totalLimit
 * into currentLimit. RequestLayout takes the new limit from limitState, or from currentLimit if
 * none was chosen, and passes it to the stepper, the quick-add buttons and the continue button,
 * which all call into the shared LimitViewModel. Continue runs textService, and ObserveSheet opens
 * SendRequestDialog when reasonsState succeeds. ObserveRequestResult reacts to textState, and
 * onDestroyView resets all four states and drops the dialog.
 */
package br.com.garnovel.feature_card.new_limit.request

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.AuthCardFragment
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import app.sendrequest3.SendRequestDialog
import app.fragments.formatAsCurrency
import app.fragments.postError
import app.fragments.postLoading
import app.fragments.postSuccess
import extensions.reset
import app.fragments.showDialogOnce
import limit.request.viewmodel.LimitViewModel
import limit.request.viewmodel.DetailsErrorHandler
import limit.request.viewmodel.DetailsResultHandler
import limit.request.viewmodel.ReasonsErrorHandler
import limit.request.viewmodel.ReasonsResultHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home.UpdateType
import app.home.isLoading
import effects.shimmer
import base.ResourceObserver
import app.userbar.Toolbar
import androidx.compose.runtime.LaunchedEffect
import card.callbacks.StatementView
import app.theme2.AppTheme
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import org.koin.core.parameter.parametersOf

/**
 * Supplies the body and toolbar to AuthCardFragment through renderBody and renderHeader; all
 * screen state lives in the view model except currentLimit and the dialog reference.
 */
class RequestNewLimitFragment : AuthCardFragment() {

    /**
     * Holds the open dialog, or null when there is none. ObserveSheet sets it, and the dialog's
     * onDismissed and onDestroyView clear it, so a recomposition while the dialog is up reuses it
     * instead of building a second one.
     */
    internal var moot: SendRequestDialog? = null

    internal val viewModel: LimitViewModel by viewModel()

    /**
     * The fragment itself is passed as the injection parameter.
     */
    internal val statementViewModel: StatementView by inject { parametersOf(this) }

    /**
     * Kept as Compose state so RequestLayout and the stepper recompose when ObserveLimitState
     * writes the loaded limit. 0.0 means no limit is known yet, and the UI shows blank text in
     * that case.
     */
    private val currentLimit = mutableStateOf(0.0)

    @Composable
    override fun renderBody() {
        // Runs once for the view. The loading state is posted first, so the shimmer shows
        // until the summary call posts success or error into detailsState.
        LaunchedEffect(Unit) {
            viewModel.detailsState.postLoading()
            viewModel.detailsService.execute(
                Unit,
                onSuccess = DetailsResultHandler(viewModel),
                onError = DetailsErrorHandler(viewModel)
            )
        }

        // The three observers are called on every recomposition of the body, each with the current
        // value of its state, before the layout is built.
        ObserveLimitState()
        ObserveSheet()
        ObserveRequestResult()

        RequestLayout()
    }

    @Composable
    override fun renderHeader() {
        Toolbar(stringResource(R.string.request_new_limit_title))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears every state this screen posts into or reads, so the next view of the fragment
        // starts from these reset values.
        viewModel.detailsState.reset()
        viewModel.textState.reset()
        viewModel.reasonsState.reset()
        viewModel.limitState.reset()
        // The view is already gone and state may have been saved, so the dialog is dismissed
        // allowing state loss, and the reference is dropped.
        moot?.dismissAllowingStateLoss()
        moot = null
    }

    /**
     * Enabled only when the chosen limit differs from the current one; with current 1000.0 and new
     * 1000.0 it stays disabled. A click opens the loading card, posts loading into reasonsState
     * and runs textService with the reasons handlers; ObserveSheet closes the card and opens the
     * dialog on success.
     */
    @Composable
    fun ContinueButton(
        currentLimit: Double,
        newLimit: Double
    ) {
        ActionButton(
            modifier = Modifier
                .padding(
                    start = 16.dp, end = 16.dp, bottom = 24.dp
                ),
            text = stringResource(R.string.continue_button),
            enabled = currentLimit != newLimit,
            onClick = {
            showLoadingCard()
            viewModel.reasonsState.postLoading()
            viewModel.textService.execute(
                Unit,
                onSuccess = ReasonsResultHandler(viewModel),
                onError = ReasonsErrorHandler(viewModel)
            )
        })
    }

    @Composable
    fun AmountStepper(
        currentLimit: Double,
        newLimit: Double
    ) {
        // Drives the minus button's colors and whether it reacts, and picks which value the big
        // text shows.
        val isSameLimit = currentLimit == newLimit
        val isLoading = viewModel.detailsState.value.isLoading()

        Box(modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth()) {
            // Decrease button, only active while the new limit differs from the current one
            Box(
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp)
                    .background(
                        if (isSameLimit) LocalAppColors.current.neutral.lightest
                        else LocalAppColors.current.primary.light,
                        CircleShape
                    )
                    .border(
                        1.dp,
                        if (isSameLimit) LocalAppColors.current.neutral.medium
                        else LocalAppColors.current.primary.main,
                        CircleShape
                    )
                    .align(Alignment.CenterStart)
                    .composed {
                        // composed lets remember run inside the modifier chain; indication is
                        // null, so there is no ripple and the button colors alone show whether it
                        // is active.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Same step as the plus button, but with false as the second argument;
                            // ignored while the two limits are equal.
                            if (!isSameLimit) viewModel.updateLimit(newLimit, false, 100.0)
                        }
                    }
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_outline_minus),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = if (isSameLimit) LocalAppColors.current.neutral.medium
                    else LocalAppColors.current.primary.main
                )
            }

            // textStyle is remembered, so each shrink survives the re-layout it triggers, and
            // readyToDraw keeps the text invisible until a layout fits. Example: 40sp overflows,
            // then 36sp, then 32.4sp fits and the text is drawn. The style is never grown back.
            val displayStyle = AppTheme.typography.extraBold.size40
            val textStyle = remember { mutableStateOf(displayStyle) }
            val readyToDraw = remember { mutableStateOf(false) }

            Text(
                text = if (isSameLimit) {
                    // Before the details load, currentLimit is 0.0 and the text is empty; the
                    // shimmer and the 200dp minimum width still give it a visible placeholder.
                    if (currentLimit > 0.0) currentLimit.formatAsCurrency() else ""
                } else {
                    newLimit.formatAsCurrency()
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 54.dp)
                    .shimmer(isLoading)
                    .widthIn(min = 200.dp)
                    .drawWithContent { if (readyToDraw.value) drawContent() },
                color = AppTheme.colors.primary.dark,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                onTextLayout = { result ->
                    // Shrink the font until the value fits, then draw it
                    if (result.didOverflowWidth) {
                        textStyle.value = textStyle.value.copy(fontSize = textStyle.value.fontSize * 0.9)
                    } else {
                        readyToDraw.value = true
                    }
                },
                style = textStyle.value
            )

            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .background(AppTheme.colors.primary.light, CircleShape)
                    .border(1.dp, AppTheme.colors.primary.main, CircleShape)
                    .align(Alignment.CenterEnd)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The plus button has no guard or disabled look and always calls with
                            // true and a step of 100.0.
                            viewModel.updateLimit(newLimit, true, 100.0)
                        }
                    }
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_outline_plus_02),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                    tint = AppTheme.colors.primary.main
                )
            }
        }

        // Secondary line with the current limit; empty while currentLimit is 0.0, with the same
        // shimmer and minimum width as the big value.
        Text(
            text = if (currentLimit > 0.0) {
                stringResource(R.string.current_value_text, currentLimit.formatAsCurrency())
            } else {
                ""
            },
            modifier = Modifier
                .padding(top = 4.dp)
                .shimmer(isLoading)
                .widthIn(min = 200.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.regular.size12.copy(color = AppTheme.colors.neutral.dark)
        )
    }

    /**
     * A null result or a null totalLimit both become 0.0, which the layout treats as not loaded.
     * The empty onLoading adds no loading UI here, since the shimmer covers it.
     */
    @Composable
    fun ObserveLimitState() {
        ResourceObserver.Observe(
            this, viewModel.detailsState.value,
            onSuccess = { result ->
                currentLimit.value = result?.totalLimit ?: 0.0
            },
            onLoading = {}
        )
    }

    /**
     * On success, closes the loading card opened by ContinueButton and shows the dialog with the
     * returned reasons; a null list becomes empty. On error, only the loading card is closed, and
     * onErrorDismiss does nothing.
     */
    @Composable
    fun ObserveSheet() {
        ResourceObserver.Observe(this, viewModel.reasonsState.value, onSuccess = { result ->
            dismissLoading()
            if (moot == null) {
                // Built only when no dialog is held. onCancel dismisses it, and onDismissed clears
                // moot, so the next success builds a fresh one.
                moot = SendRequestDialog().apply {
                    reasons = result.orEmpty()
                    // Sending from the dialog is handed to SubmitLimitAction, which is given this
                    // fragment.
                    onSend = SubmitLimitAction(this@RequestNewLimitFragment)
                    onCancel = {
                        moot?.dismissAllowingStateLoss()
                    }
                    onDismissed = {
                        moot = null
                    }
                }
            }
            moot?.showDialogOnce(this@RequestNewLimitFragment)
        }, onError = { dismissLoading() }, onErrorDismiss = {})
    }

    @Composable
    fun ObserveRequestResult() {
        // On success, the request is logged and the result is shown through statementViewModel
        // tagged as NEW_LIMIT. On error, the loading card is closed (ResourceObserver shows the server's message).
        ResourceObserver.Observe(
            this, viewModel.textState.value,
            onSuccess = {
                dismissLoading()
                logEvent("sent_for_review_event")
                statementViewModel.openMenuTarget(
                    getString(R.string.new_limit_request_sent_title),
                    R.drawable.medium_neutral_coin,
                    getString(R.string.new_limit_request_sent_description),
                    null,
                    UpdateType.NEW_LIMIT,
                    false
                )
            },
            onError = { dismissLoading() })
    }

    @Composable
    fun RequestLayout() {
        // A limit chosen by the user takes precedence over the current one
        val newLimit = viewModel.limitState.value.data ?: currentLimit.value
        // The upper column takes all height left by the continue button through weight(1f), so the
        // button stays at the bottom. The content is centered and scrolls when it is taller than
        // the space.
        Column(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Subtitle()
                AmountStepper(currentLimit.value, newLimit)
                ValueOptionsRow(newLimit)
            }
            ContinueButton(currentLimit.value, newLimit)
        }
    }

    @Composable
    fun Subtitle() {
        Text(
            text = stringResource(R.string.how_much_do_you_want_to_request),
            modifier = Modifier
                .padding(bottom = 32.dp),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.bold.title.copy(color = LocalAppColors.current.neutral.darkest)
        )
    }

    @Composable
    fun ValueOptionsRow(newLimit: Double) {
        Row(
            modifier = Modifier
                .padding(horizontal = 54.dp, vertical = 32.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            ValueOptionButton(
                label = stringResource(R.string.first_value_option),
                onClick = {
                    logButtonClick("plus_one_hundred")
                    viewModel.updateLimit(newLimit, true, 100.0)
                }
            )

            Spacer(Modifier.width(8.dp))

            ValueOptionButton(
                label = stringResource(R.string.second_value_option),
                onClick = {
                    logButtonClick("plus_two_hundred_fifty")
                    viewModel.updateLimit(newLimit, true, 250.0)
                }
            )

            Spacer(Modifier.width(8.dp))

            ValueOptionButton(
                label = stringResource(R.string.third_value_option),
                onClick = {
                    logButtonClick("plus_five_hundred")
                    viewModel.updateLimit(newLimit, true, 500.0)
                }
            )
        }
    }

    @Composable
    fun ValueOptionButton(
        label: String,
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
        // RoundedCornerShape(100) is a percentage, so the ends are fully round and the box forms a
        // pill of any width. It reacts without a ripple, like the stepper buttons.
        Box(
            modifier = modifier
                .background(LocalAppColors.current.primary.light, RoundedCornerShape(100))
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onClick()
                    }
                }
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 8.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.regular.body.copy(color = LocalAppColors.current.primary.main)
            )
        }
    }
}
