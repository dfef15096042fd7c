package br.com.garnovel.feature_card.payment.pay_with_bank

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bankid.BankIdCountdownTimer
import app.bankid.BankIdViewModel
import app.permission.DialogScaffold
import base.ResourceObserver
import br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary.PayWithBankSummaryFragment
import app.ui3.ActionButton
import card.callbacks.FormActions
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import app.maintenance.MessageDialog
import app.fragments.showDialogOnce
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.tag.TagLayout
import app.theme2.BoldTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.util.svgToBitmap
import android.content.Intent
import android.net.Uri

class PayWithBankAuthorizationFragment : DialogScaffold() {
    // region properties

    private val paused = mutableStateOf(false)
    /**
     * Logo address for TransactionInfo, copied from the "bankLogoArgs" argument; an empty value
     * means no logo is drawn. It is a plain var, not Compose state.
     */
    private var bankLogoUrl = ""
    /**
     * Held as Compose state because the button's enabled check reads it. It stays empty when
     * "bankUrlArgs" is absent, which keeps the button disabled.
     */
    private val bankUrl = mutableStateOf("")
    /**
     * Cleared in onPause. While it is false, StatusMessage does not open the bank page when the
     * timer reaches "0".
     */
    private val isActive = mutableStateOf(true)
    /**
     * True until a redirect happens through either path. After that, the countdown path skips the
     * redirect, so recomposing at "0" does not open the browser a second time.
     */
    private val isRedirectPending = mutableStateOf(true)

    /**
     * Key for the LaunchedEffect that reads the arguments. It is a plain var, so changing it does
     * not by itself trigger a recomposition.
     */
    private var argsPending = true

    /**
     * Created lazily in ObserveState and reused across its calls. It is released in onDestroyView
     * together with the view.
     */
    internal var bottomSheet: MessageDialog? = null

    /**
     * Resolved through Koin with this fragment as the parameter. It shows the error in
     * ObserveState and hides it when the header is dismissed.
     */
    internal val paymentViewModel: FormActions by inject { parametersOf(this) }
    private val authorizationViewModel: BankIdViewModel by viewModel()

    // endregion

    override fun onDestroyView() {
        // dismissAllowingStateLoss lets the dialog close even after the fragment's state is saved.
        // Setting the field to null makes ObserveState build a fresh dialog for the next view.
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null

        super.onDestroyView()
    }

    override fun onPause() {
        hideKeyboard()
        // Tells onResume that the user is coming back from elsewhere, such as the bank's page
        // opened by the redirect.
        paused.value = true
        isActive.value = false

        super.onPause()
    }

    override fun onResume() {
        hideKeyboard()

        // Only a resume that follows a pause restarts the payment. The first resume after creation
        // sees paused as false and skips startPayment.
        if (paused.value) {
            // Restarts the payment on the view model, using the placeholder text from the summary
            // screen as the argument.
            authorizationViewModel.startPayment(
                PayWithBankSummaryFragment.placeholderText,
            )

            paused.value = false
        }

        super.onResume()
    }

    @Composable
    override fun renderHeader() {
        ShowDialog(
            title = stringResource(R.string.pay_with_bank_authorization_toolbar_title),
            showBackButton = true,
            onDismiss = {
                paymentViewModel.hideError()
            },
        )
    }

    @Composable
    private fun Body() {
        val context = LocalContext.current
        Column(
            modifier =
                Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Title()
            Column(
                modifier =
                    Modifier.fillMaxWidth()
                        .background(color = LocalAppColors.current.primary.light, shape = RoundedCornerShape(8.dp))
                        .border(
                            width = 1.5.dp,
                            color = LocalAppColors.current.neutral.light,
                            shape = RoundedCornerShape(8.dp),
                        )
                        .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TransactionInfo()
                InfoSection()
                TimeInfoText()
            }
            OpenFinanceInfo()
            Spacer(modifier = Modifier.weight(0.5f))
            StatusMessage(context)
            ActionButton(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                text = stringResource(R.string.pay_with_bank_authorization_button),
                enabled = getBankUrl().isNotEmpty(),
                onClick = {
                    val url = getBankUrl()

                    if (url.startsWith("https://")) {
                        // Cleared before the browser opens, so the countdown reaching "0" later
                        // does not open the page again.
                        isRedirectPending.value = false
                        prepareForRedirect()
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getBankUrl())))
                    }
                },
                endIcon = R.drawable.icon_outline_arrow_right_medium,
                horizontalSpace = 16.dp,
            )
        }
    }

    @Composable
    private fun ObserveState() {
        // Passes the value of paymentLiveData as read during this composition. The first lambda
        // checks a result, and the second lambda builds and shows the dialog.
        ResourceObserver.Observe(
            this,
            authorizationViewModel.paymentLiveData.value,
            { result ->
                if (result?.situation == 10) {
                    // Only situation 10 leads to an error, shown through paymentViewModel with the
                    // placeholder text. Any other situation, or a null result, does nothing here.
                    paymentViewModel.showError(PayWithBankSummaryFragment.placeholderText)
                }
            },
            {
                // The dialog is built once per view, with confirm and dismiss actions that receive
                // this fragment. Later calls show the same instance.
                if (bottomSheet == null) {
                    bottomSheet =
                        MessageDialog.newInstance(
                            primaryAction = AuthorizationConfirmAction(this),
                            onDismissEvent = DismissBottomSheetAction(this),
                        )
                }

                bottomSheet?.showDialogOnce(this)
            },
        )
    }

    @Composable
    private fun InfoSection() {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_outline_circle_information),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp).padding(end = 8.dp),
                    tint = LocalAppColors.current.primary.medium,
                )
                Text(
                    text = stringResource(R.string.pay_with_bank_authorization_text_info),
                    style =
                        LocalAppTypography.current.regular.small.copy(
                            color = LocalAppColors.current.primary.medium,
                        ),
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.icon_outline_circle_information),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp).padding(end = 8.dp),
                    tint = LocalAppColors.current.primary.medium,
                )
                Text(
                    text = stringResource(R.string.pay_with_bank_authorization_text_info_two),
                    modifier = Modifier.fillMaxWidth(),
                    style =
                        LocalAppTypography.current.regular.small.copy(
                            color = LocalAppColors.current.primary.medium,
                        ),
                )
            }
        }
    }

    @Composable
    private fun StatusMessage(context: Context) {
        TagLayout(
            text = "",
            annotatedString =
                buildAnnotatedString {
                    append(stringResource(R.string.pay_with_bank_authorization_time_info_two))

                    withStyle(SpanStyle(fontFamily = BoldTypography.fontFamily)) {
                        // The timer value is compared as a string, so only the exact text "0"
                        // starts the automatic redirect below.
                        val timer = authorizationViewModel.timerLiveData.value.data

                        append(" $timer")

                        // Redirects to the bank automatically once the countdown reaches zero.
                        if (timer == "0") {
                            val url = getBankUrl()

                            // All three conditions must hold: an https URL, a fragment that has
                            // not paused, and no redirect yet. For example, after a button tap
                            // isRedirectPending is false, so "0" only updates the text.
                            if (url.startsWith("https://") and isActive.value and isRedirectPending.value) {
                                // Runs inside composition, so the flag must change before
                                // startActivity. Without it, any recomposition while the timer
                                // still reads "0" would open the page again.
                                prepareForRedirect()
                                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getBankUrl())))
                            }
                        }
                    }
                },
            backgroundColor = LocalAppColors.current.neutral.dark,
            textColor = LocalAppColors.current.neutral.light,
            textStyle = LocalAppTypography.current.regular.small,
        )
    }

    @Composable
    private fun TimeInfoText() {
        Spacer(
            modifier = Modifier.size(24.dp),
        )

        TagLayout(
            text = "",
            annotatedString =
                buildAnnotatedString {
                    append(stringResource(R.string.pay_with_bank_authorization_time_info))
                },
            backgroundColor = LocalAppColors.current.primary.medium,
            textColor = LocalAppColors.current.neutral.medium,
            textStyle = LocalAppTypography.current.extraBold.small,
        )
    }

    @Composable
    private fun Title() {
        Text(
            text = stringResource(R.string.pay_with_bank_authorization_title),
            modifier = Modifier.padding(vertical = 16.dp),
            style =
                LocalAppTypography.current.bold.large.copy(
                    color = LocalAppColors.current.neutral.darkest,
                    textAlign = TextAlign.Center,
                ),
        )
    }

    @Composable
    private fun OpenFinanceInfo() {
        val fillMaxWidth = Modifier.fillMaxWidth()
        Text(
            text = stringResource(R.string.pay_with_bank_authorization_text_open),
            modifier = fillMaxWidth.padding(top = 16.dp, bottom = 8.dp),
            style =
                LocalAppTypography.current.regular.small.copy(
                    color = LocalAppColors.current.primary.medium,
                    textAlign = TextAlign.Center,
                ),
        )
        Image(
            painter = painterResource(id = R.drawable.img_open_finance_logo),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 32.dp),
        )
    }

    @Composable
    private fun TransactionInfo() {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier =
                Modifier.padding(
                    start = 0.dp,
                    end = 0.dp,
                    bottom = 16.dp,
                ),
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_app_icon),
                contentDescription = null,
                modifier = Modifier.clip(RoundedCornerShape(24.dp)).size(58.dp),
            )
            Icon(
                painter = painterResource(id = R.drawable.icon_outline_arrow_right_medium),
                contentDescription = null,
                tint = LocalAppColors.current.primary.dark,
                modifier = Modifier.padding(horizontal = 8.dp),
            )
            // The logo is skipped when the "bankLogoArgs" argument was missing or empty.
            if (bankLogoUrl.isNotEmpty()) {
                AsyncImage(
                    model = svgToBitmap(bankLogoUrl),
                    contentDescription = null,
                    modifier = Modifier.size(58.dp),
                )
            }
        }
    }

    @Composable
    override fun renderBody() {
        Body()

        // Runs after the first composition and copies the arguments into the fields. bankUrl is
        // state, so setting it enables the button, while bankLogoUrl only shows up on a later
        // recomposition.
        LaunchedEffect(argsPending) {
            bankLogoUrl = arguments?.getString("bankLogoArgs") ?: ""
            // A missing "bankUrlArgs" leaves bankUrl at its empty default, which keeps the button
            // disabled and blocks both redirect paths.
            arguments?.getString("bankUrlArgs")?.let {
                bankUrl.value = it
            }
            argsPending = false
        }

        ObserveState()

        // Starts the countdown once for the view; it writes authorizationViewModel.timerLiveData,
        // which StatusMessage watches for "0".
        LaunchedEffect(Unit) {
            // The Unit key keeps recompositions from starting a second timer. A new timer starts
            // only if renderBody leaves the composition and enters it again.
            BankIdCountdownTimer(
                10000L,
                authorizationViewModel,
            ).start()
        }
    }

    /** Marks the redirect as done, so the countdown does not open the bank's page again. */
    private fun prepareForRedirect() {
        isRedirectPending.value = false
    }

    /**
     * Returns the current state value. Both redirect paths read it again at the moment they fire,
     * so they use the latest URL taken from the arguments.
     */
    fun getBankUrl(): String {
        return bankUrl.value
    }
}
