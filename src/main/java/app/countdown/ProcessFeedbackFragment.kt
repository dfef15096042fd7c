/*
 * Shows a card-request status screen, picking one of four states from the "process_feedback_type"
 * argument, and keeps a countdown for the submitted state alive across leaving the screen.
 * renderHeader reads the arguments, registers an observer on didExpire, renders the chosen state
 * and watches booleanState. The submitted state loads a saved long stored under FEEDBACK_FLAG_KEY
 * into didExpire, and clearNavigation turns that value into a startTimer call. onStop later writes
 * the remaining millis back or removes the flag, and onDestroyView resets the shared view-model
 * states.
 */
package app.countdown

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.fragments.postException
import app.fragments.postNeutral
import app.fragments.postSuccess
import app.onboarding.GetRegisterFlowUseCase
import app.payment.flow.LongFlagUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetLongFlagUseCase
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.button2.TextButton
import app.ui3.ActionButton
import app.userdata.UserFlow
import com.artech.eaplic.garnovel.R
import androidx.compose.foundation.layout.Column

/**
 * Subclasses may override the onCardShown and onCardDismissed hooks, but the lifecycle overrides
 * and renderBody are final, so the flag saving in onStop and the resets in onDestroyView always
 * run.
 */
abstract class ProcessFeedbackFragment : AuthCardFragment() {
    companion object {
        /**
         * A stored value equal to this is treated as a finished countdown: clearNavigation
         * compares the loaded flag to it and sets timerExpired when they match.
         */
        private const val DEFAULT_FLAG = 0

        // Key under which this screen's flags are stored.
        private const val FEEDBACK_FLAG_KEY = "br.com.garnovel.GarnovelProcessFeedbackFragment"
    }

    /**
     * Filled from the "user_name" argument and inserted into the approved-state title.
     */
    private var userName: String = ""
    /**
     * Filled from the "user_cpf" argument, copied into a local and handed to onRegisterFlowLoaded
     * when the register-flow use case succeeds.
     */
    internal var userCpf: String = ""
    /**
     * Selects the state that validateStatus renders; any value other than the four known keys,
     * including the empty default, renders nothing.
     */
    internal var feedbackType: String = ""

    private val feedbackViewModel: CountdownViewModel by viewModels()

    /**
     * Held on the fragment rather than in composition, so it survives recomposition. The shown
     * code only ever sets it to true; once true, renderCard shows the action button and hides the
     * countdown message.
     */
    private val timerExpired = mutableStateOf(false)

    /**
     * Stacks the icon, the bold title and the regular subtitle, all centered; the icon has no
     * content description.
     */
    @Composable
    internal fun renderStatusHeader(
        icon: Int,
        spannable: AnnotatedString,
        subtitle: AnnotatedString
    ) {
        Column(
            Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(120.dp)
                    .aspectRatio(1f)
                    .padding(bottom = 24.dp)
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = spannable,
                style = AppTypographyLocal.current.extraBold.size20,
                modifier = Modifier.fillMaxWidth(),
                color = AppColorsLocal.current.neutral.gray1,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(28.dp))
            Text(
                text = subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppColorsLocal.current.neutral.gray5,
                style = AppTypographyLocal.current.regular.size16,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * onCardShown fires from the secondary text button in renderCard, and onCardDismissed fires
     * when booleanState succeeds with false.
     */
    open fun onCardShown() {}
    open fun onCardDismissed() {}
    open fun onStatusUpdated(status: String, message: String?) {}

    /**
     * Places the header above renderCard in a scrollable column padded 16dp on each side, and
     * forwards onClickAction to renderCard as onAction.
     */
    @Composable
    fun renderStatusCard(
        icon: Int,
        titleText: AnnotatedString,
        infoText: AnnotatedString,
        actionText: String? = null,
        secondaryActionText: String? = null,
        messageToShow: String? = null,
        fieldToShow: Boolean = true,
        onClickAction: () -> Unit = {}
    ) {
        Column(
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f, true))
            renderStatusHeader(icon, titleText, infoText)
            Spacer(Modifier.weight(1f, true))

            renderCard(
                actionText = actionText,
                secondaryActionText = secondaryActionText,
                messageToShow = messageToShow,
                fieldToShow = fieldToShow,
                onAction = onClickAction,
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }


    @Composable
    private fun showApprovedState() {
        // Keyed on a constant, so the request is marked approved once each time this state enters
        // composition, not on every recomposition.
        LaunchedEffect(true) {
            feedbackViewModel.markRequestApprovedUseCase.execute(true)
        }
        val approvedTitle = buildAnnotatedString { append(stringResource(R.string.card_request_approved_title, userName)) }
        val approvedInfo = buildAnnotatedString { append(stringResource(R.string.card_request_approved_information)) }
        renderStatusCard(
            icon = R.drawable.medium_success_card_mobile_hand,
            titleText = approvedTitle,
            infoText = approvedInfo,
            actionText = stringResource(R.string.card_request_approved_button_text),
        )
    }

    @Composable
    private fun showNotApprovedState() {
        val deniedTitle = buildAnnotatedString { append(stringResource(R.string.card_request_not_approved_title)) }
        val deniedInfo = buildAnnotatedString { append(stringResource(R.string.card_request_not_approved_information)) }
        renderStatusCard(
            icon = R.drawable.medium_warning_mobile_sad,
            titleText = deniedTitle,
            infoText = deniedInfo,
            actionText = stringResource(R.string.card_request_not_approved_button_text),
        )
    }


    @Composable
    private fun showSubmittedState() {
        // Despite its name, this holds whether the countdown is finished (stringState data equals
        // "0"), and it is passed as fieldToShow.
        val fieldToHide = rememberSaveable { mutableStateOf(true) }
        val statusCard = feedbackViewModel.stringState.value.data == "0"
        // Overwritten on every composition, so any value restored by rememberSaveable is
        // immediately replaced by the current stringState check.
        fieldToHide.value = statusCard
        // Loads the saved remaining time once, and only while attached to a context; the result
        // goes to didExpire, where clearNavigation picks it up.
        LaunchedEffect(true) {
            if (context != null) {
                val viewModel = feedbackViewModel
                viewModel.longFlagUseCase.execute(
                    params = LongFlagUseCase.Params(FEEDBACK_FLAG_KEY),
                    onSuccess = { viewModel.didExpire.postSuccess(it) },
                    onError = { viewModel.didExpire.postException(it) }
                )
            }
        }

        val titleSubmitted = buildAnnotatedString { append(stringResource(R.string.card_resquest_title)) }
        val infoSubmitted = buildAnnotatedString { append(stringResource(R.string.card_request_information)) }
        val submittedButton = stringResource(R.string.card_request_button)
        val secondarySubmitted = stringResource(R.string.resend_request_attempt_login_with_another_account)
        // Null data falls back to "0", so the message is then update_date formatted with "0".
        val resendAction = stringResource(R.string.update_date, feedbackViewModel.stringState.value.data ?: "0")

        // With data "120", fieldToShow is false, so renderCard shows the countdown message and
        // hides the button until timerExpired; with data "0", the button shows and the message
        // does not.
        renderStatusCard(
            icon = R.drawable.medium_waiting_card_time,
            titleText = titleSubmitted,
            infoText = infoSubmitted,
            actionText = submittedButton,
            secondaryActionText = secondarySubmitted,
            messageToShow = resendAction,
            fieldToShow = fieldToHide.value,
            onClickAction = {
                clearFeedbackFlag()
                feedbackViewModel.startTimer(null)
            }
        )
    }


    @Composable
    private fun showResendState() {
        val resendTitle = buildAnnotatedString { append(stringResource(R.string.resend_request_attempt_title)) }
        val resendInfo = buildAnnotatedString { append(stringResource(R.string.resend_request_attempt_information)) }
        val resendButton = stringResource(R.string.resend_request_attempt_resend_data)
        val resendOtherAccount = stringResource(R.string.resend_request_attempt_login_with_another_account)

        renderStatusCard(
            icon = R.drawable.medium_checklist_checks_green_yellow,
            titleText = resendTitle,
            infoText = resendInfo,
            actionText = resendButton,
            secondaryActionText = resendOtherAccount,
        )
    }


    /**
     * Removes the stored countdown asynchronously; the outcome is posted to removeFlagState rather
     * than returned.
     */
    fun clearFeedbackFlag() {
        val viewModel = feedbackViewModel
        viewModel.removeFlagUseCase.execute(
            params = RemoveFlagUseCase.Params(FEEDBACK_FLAG_KEY),
            onSuccess = { viewModel.removeFlagState.postSuccess(Unit) },
            onError = { viewModel.removeFlagState.postException(it) }
        )
    }

    @Composable
    private fun clearNavigation() {
        // Maps the loaded flag to a timer start. A stored 0 sets timerExpired and starts the timer
        // with null; 45000 starts it with 45000; -5 or null start it with null; a load error also
        // starts it with null.
        ResourceObserver.observe(
            this@ProcessFeedbackFragment,
            feedbackViewModel.didExpire.value,
            onSuccess = {

                val finished = (it?.toInt()) == DEFAULT_FLAG
                if (finished) {
                    timerExpired.value = true
                }
                if (it == null) {
                    feedbackViewModel.startTimer(null)
                } else {
                    feedbackViewModel.startTimer(if (it > 0) it else null)
                }
            },

            onError = {
                feedbackViewModel.startTimer(null)
            }
        )
    }

    @Composable
    private fun observeCardState() {
        // Acts only on a successful false value; a true value or an error does nothing here.
        ResourceObserver.observe(
            this@ProcessFeedbackFragment,
            feedbackViewModel.booleanState.value,
            onSuccess = {
                if (it == false) {
                    onCardDismissed()
                }
            }
        )
    }

    /**
     * Lays out, in order, the optional secondary link, the countdown message and the primary
     * button, with visibility driven by fieldToShow and timerExpired.
     */
    @Composable
    internal fun renderCard(
        actionText: String? = null,
        secondaryActionText: String? = null,
        messageToShow: String? = null,
        fieldToShow: Boolean = true,
        onAction: () -> Unit = {},
    ) {
        Spacer(modifier = Modifier.height(24.dp))

        // Appears only when secondary text is given, and it calls onCardShown, not onAction.
        secondaryActionText?.let {
            TextButton(
                text = it,
                onClick = {
                    onCardShown()
                },
                enabled = true
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Shown only during a countdown: it needs a message, fieldToShow false and a timer that
        // has not expired, which is the reverse of the button condition below.
        if (messageToShow != null && !fieldToShow && !timerExpired.value) {
            val remindResendMessage = messageToShow
            val colorDefault = AppColorsLocal.current.neutral.gray3
            val fontStyle = AppTypographyLocal.current.regular.size12
            Text(
                text = remindResendMessage,
                modifier = Modifier.fillMaxWidth(1f),
                color = colorDefault,
                textAlign = TextAlign.Center,
                style = fontStyle,
            )
        }

        // The click runs the caller's action first and then startTimer(null); in the submitted
        // state, that action has already cleared the flag and started the timer.
        actionText?.let {
            if (fieldToShow || timerExpired.value) {
                ActionButton(
                    text = it,
                    enabled = true,
                    onClick = {
                        onAction()
                        feedbackViewModel.startTimer(null)
                    },
                )
            }
        }
    }

    @Composable
    private fun millis() {
        clearNavigation()
    }

    @Composable
    private fun validateStatus() {
        // There is no else branch, so an unrecognised type leaves the header empty.
        when (feedbackType) {
            "card_request_approved" -> showApprovedState()
            "card_request_not_approved" -> showNotApprovedState()
            "card_request_submitted" -> showSubmittedState()
            "resend_request" -> showResendState()
        }
    }

    @Composable
    private fun readArgumentsFromIntent() {
        // Runs on every composition of renderHeader, so the arguments are re-read and the
        // register-flow use case executes again each time the header recomposes.
        userName = arguments?.getString("user_name").orEmpty()
        userCpf = arguments?.getString("user_cpf").orEmpty()
        feedbackType = arguments?.getString("process_feedback_type").orEmpty()

        val viewModel = feedbackViewModel
        // The callback uses this local copy, so it receives the CPF read in this composition.
        val cpf = userCpf
        viewModel.registerFlowUseCase.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCESS, true),
            onSuccess = { viewModel.onRegisterFlowLoaded(cpf, it) }
        )
    }

    @Composable
    override fun renderHeader() {
        // Arguments come first so that feedbackType and userName are set before validateStatus.
        // The didExpire observer is registered before the submitted state triggers the flag load.
        readArgumentsFromIntent()
        millis()
        validateStatus()
        observeCardState()
    }

    @Composable
    final override fun renderBody() {
        // Back presses are consumed while this screen is shown.
        BackHandler {}
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Records the screen view on every attach, including reattachment after recreation.
        trackScreenView("request_state")
    }

    final override fun onStop() {
        super.onStop()
        // A finished countdown ("0") drops the stored flag. Otherwise the remaining time is saved
        // so that showSubmittedState can resume it later; nothing is saved when remainingMillis is
        // null.
        if (feedbackViewModel.stringState.value.data == "0") {
            clearFeedbackFlag()
        } else {
            val viewModel = feedbackViewModel
            viewModel.remainingMillis?.let { millis ->
                viewModel.setLongFlagUseCase.execute(
                    params = SetLongFlagUseCase.Params(millis, FEEDBACK_FLAG_KEY),
                    onSuccess = { viewModel.saveFlagState.postSuccess(Unit) },
                    onError = { viewModel.saveFlagState.postException(it) }
                )
            }
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Returns all five shared states to neutral, so a newly created view does not observe
        // results posted for the old one.
        feedbackViewModel.removeFlagState.postNeutral()
        feedbackViewModel.saveFlagState.postNeutral()
        feedbackViewModel.didExpire.postNeutral()
        feedbackViewModel.stringState.postNeutral()
        feedbackViewModel.booleanState.postNeutral()
    }
}
