package br.com.garnovel.feature_my_account.premium_truck

import android.os.Bundle
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import base.BaseComposeFragment
import app.ui.button2.TextButton
import checkbox.ClickableTextCheckbox
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import designsystem.HvPrimaryColors
import designsystem.LocalHvColors
import designsystem.LocalHvTypography
import theme.boldFontFamily
import app.fragments.show
import flags.StartFlagsTrackingUseCase
import flags.StopFlagsTrackingUseCase
import app.subscription.PlanOption
import navigation.PremiumTruckNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import plans.SolicitationType
import seltador.ContinueClickHandler
import seltador.ContinueSheetDismissHandler
import seltador.FaqClickHandler
import seltador.InfoSheetActionHandler
import seltador.NoticeDismissHandler
import seltador.SeltaDorConsentViewModel
import seltador.SeltaDorContinueBottomSheet
import seltador.SeltaDorInfoBottomSheet
import seltador.SeltaDorNoticeBottomSheet
import seltador.RegistrationCheckErrorHandler
import seltador.RegistrationCheckSuccessHandler
import app.viewmodel3.SolicitationErrorHandler
import sheets.ContentBottomSheet
import solicitation.RequestSolicitationUseCase
import toolbar.TopBar
import types.AccountType

class SeltaDorContractingConsentFragment : BaseComposeFragment() {

    val viewModel: SeltaDorConsentViewModel by viewModels()
    internal val consentViewModel: PremiumTruckNavigator by inject { parametersOf(this) }

    internal var continueSheet : SeltaDorContinueBottomSheet? = null
    internal var infoSheet : SeltaDorInfoBottomSheet? = null
    private var dismissSheet: SeltaDorNoticeBottomSheet? = null

    private val flagKeys = listOf(
        "flag_pix_caminhao",
        "flag_pagamento_cartao_garnovel"
    )

    private var planOption = 0
    private var planOptionId = 0

    @Composable
    override fun RenderHeader() {
        composeLoadingState()
        composeContinueState()
        composeStateDialog()

        composeTermsState()

        ComposeLayout()
    }

    @Composable
    override fun RenderBody() {
        // Bundle.getInt already returns 0 for a missing key, so the fallback only applies when the
        // fragment has no arguments at all. Both values are read during composition and later
        // passed to contractPlan and used to pick the cover-time text.
        planOption = (arguments?.getInt("argSeltaDorPlanOption")) ?: 0
        planOptionId = (arguments?.getInt("argSeltaDorPlanOptionId")) ?: 0

        TopBar(
            title = stringResource(R.string.award_truck),
            showDivider = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @OptIn(ExperimentalTextApi::class)
    @Composable
    fun ComposeConsentCheckbox(isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        val text = buildAnnotatedString {
            append(stringResource(R.string.premium_truck_contracting_consent_checkbox))
            withStyle(style = SpanStyle(color = HvPrimaryColors.highlight, fontFamily = boldFontFamily)) {
                // The tag string is later shown as the bottom sheet title, and the shared
                // annotation string becomes its type, so both resources must stay in step with
                // ContentBottomSheet.
                withAnnotation(stringResource(R.string.premium_truck_contracting_consent_checkbox_tag)
                    , stringResource(R.string.annotation)) {
                    append(getString(R.string.premium_truck_contracting_consent_checkbox_bold))
                }
            }
            append(stringResource(R.string.premium_truck_contracting_consent_checkbox_continuation))
            withStyle(style = SpanStyle(color = HvPrimaryColors.highlight, fontFamily = boldFontFamily)) {
                withAnnotation(stringResource(R.string.premium_truck_contracting_consent_checkbox_rules_tag)
                    , stringResource(R.string.annotation)) {
                    append(getString(R.string.premium_truck_contracting_consent_checkbox_rules_bold))
                }
            }
        }

        // Only a tap on one of the two highlighted spans opens a sheet. Taps elsewhere in the text
        // find no annotation and do nothing.
        ClickableTextCheckbox(
            modifier = Modifier.padding(16.dp),
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            checkBoxContent = {
                ClickableText(
                    text = text,
                    style = LocalHvTypography.current.body.regular.copy(color = LocalHvColors.current.neutral.text),
                    onClick = { offset ->
                        // Opens the sheet that belongs to the tapped annotated span
                        text.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                            showSheet(this, annotation.tag, annotation.item)
                        }
                    }
                )
            }
        )
    }

    @Composable
    fun composeLoadingState() {
        // Eligibility true goes straight to contracting; false first runs the registration check,
        // whose result arrives through registrationState.
        viewModel.eligibilityState.value.observe(
            onSuccess = { value ->
                if (value == true) {
                    viewModel.contractPlan(planOption, planOptionId)
                } else {
                    viewModel.checkRegistrationUseCase.execute(
                        onSuccess = RegistrationCheckSuccessHandler(viewModel),
                        onError = RegistrationCheckErrorHandler(viewModel)
                    )
                }
            },
            showLoading = false
        )
    }

    @Composable
    fun composeStateDialog() {
        // Loading here is managed by hand. It is shown in fh_ContinueClick and dismissed by these
        // observers, which is why showLoading is false.
        viewModel.registrationState.value.observe(
            onSuccess = { value ->
                if (value == true) {
                    viewModel.contractPlan(planOption, planOptionId)
                } else {
                    dismissLoading()
                    // The sheet is created once and reused for later emissions. onDestroyView
                    // dismisses it and clears the reference.
                    if (infoSheet == null) {
                        val handlePrimaryClick = InfoSheetActionHandler(this)

                        infoSheet = SeltaDorInfoBottomSheet().apply {
                            onActionClick = handlePrimaryClick
                        }
                    }

                    infoSheet?.show(this)
                }
            },
            showLoading = false
        )
    }

    @Composable
    fun composeContinueState() {
        viewModel.contractingState.value.observe (
            onSuccess = { workflowId ->
                dismissLoading()
                if (viewModel.isEligible) {
                    // With a null plan nothing is opened, but the loading indicator has already
                    // been dismissed.
                    if (viewModel.plan != null) {
                        // Direct contracting opens only for UD accounts whose eligibility check
                        // returned true. When contractPlan was reached through the registration
                        // check instead, eligibilityState is not true, so the continue sheet is
                        // shown.
                        if (viewModel.plan?.accountType == AccountType.UD
                            && viewModel.eligibilityState.value.data == true) {
                            consentViewModel.openContracting(workflowId ?: "")
                        } else {
                            if (continueSheet == null) {
                                val onContinueClick = ContinueClickHandler(this)
                                val onFaqClick = FaqClickHandler(this)
                                val onDismiss = ContinueSheetDismissHandler(this)

                                continueSheet = SeltaDorContinueBottomSheet().apply {
                                    this.onContinueClick = onContinueClick
                                    this.onFaqClick = onFaqClick
                                    this.onDismiss = onDismiss
                                }
                            }
                            continueSheet?.show(this)
                        }
                    }
                } else {
                    if (dismissSheet == null) {
                        val onDismissEvent = NoticeDismissHandler(this)

                        // Notice sheet for a result that is not eligible, cached the same way as
                        // the other sheets.
                        dismissSheet = SeltaDorNoticeBottomSheet().apply {
                            this.onDismissEvent = onDismissEvent
                        }
                    }
                    dismissSheet?.show(this)
                }
            },
            onError = { dismissLoading() }
        )
    }

    @Composable
    fun composeTermsState() {
        viewModel.termsState.value.observe (
            onSuccess = { value ->
                dismissLoading()
                value?.let {
                    consentViewModel.openTerms(it)
                }
            },
            onError = { dismissLoading() }
        )
    }

    @Composable
    fun composeContinueButton() {
        // The consent is kept with remember, not rememberSaveable, so it resets after a
        // configuration change and the button is disabled again.
        var isChecked by remember { mutableStateOf(false) }

        ComposeConsentCheckbox(isChecked = isChecked) {
            isChecked = it
        }

        TextButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            text = stringResource(R.string.premium_truck_contracting_consent_continue),
            isEnabled = isChecked,
            onClick = { fh_ContinueClick() }
        )
    }

    /**
     * The loading shown here is dismissed by the contracting, terms and registration observers.
     * Only an error handler is passed, so success must come back through the view model states.
     */
    private fun fh_ContinueClick() {
        showLoading()
        // States are cleared before a new request starts, and again in onDestroyView.
        viewModel.clearStates()
        viewModel.requestSolicitationUseCase.execute(
            RequestSolicitationUseCase.Params(SolicitationType.PREMIUM_TRUCK_SOLICITATION, false),
            onError = SolicitationErrorHandler(viewModel)
        )
    }

    @Composable
    fun ComposeCoverTimeInfo() {
        Card (
            modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = LocalHvColors.current.neutral.surface,
            border = BorderStroke(1.5.dp, LocalHvColors.current.primary.outline),
            elevation = 0.dp
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_solid_circle_information),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = LocalHvColors.current.primary.highlight
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.premium_truck_contracting_cover_time),
                        style = LocalHvTypography.current.heading.subtitle.copy(
                            color = LocalHvColors.current.primary.highlight
                        )
                    )
                }

                // An unknown or missing planOption falls back to NO_PLAN. Only RECURRENT gets the
                // recurrent description.
                val option = PlanOption.values().firstOrNull { it.value == planOption } ?: PlanOption.NO_PLAN
                Text(
                    text = stringResource(
                        if (option == PlanOption.RECURRENT)
                            R.string.premium_truck_contracting_recurrent_cover_time_description
                        else R.string.premium_truck_contracting_cover_time_description
                    ),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp, bottom = 16.dp),
                    style = LocalHvTypography.current.body.regular.copy(color = LocalHvColors.current.neutral.text)
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // This stops tracking for the same keys that onResume starts. onResume can run again after
        // a pause without onStop, so start may be called more than once before a stop.
        viewModel.stopFlagsTrackingUseCase.execute(StopFlagsTrackingUseCase.Params(flagKeys, null))
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun ComposeLayout() {
        val pagerState = rememberPagerState()
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.premium_truck_contracting_consent_title),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                textAlign = TextAlign.Center,
                style = LocalHvTypography.current.heading.title.copy(color = LocalHvColors.current.primary.title)
            )

            Box {
                HorizontalPager(
                    count = 3,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterStart),
                    state = pagerState,
                    itemSpacing = 16.dp,
                    contentPadding = PaddingValues(start = (screenWidthDp / 15).dp, end = (screenWidthDp / 5).dp)
                ) { page ->
                    val image = when (page) {
                        // Page 0, and any index outside 1 and 2, shows the first image. Adding
                        // pages requires updating count as well.
                        1 -> R.drawable.premium_truck_contracting_consent_second
                        2 -> R.drawable.premium_truck_contracting_consent_third
                        else -> R.drawable.premium_truck_contracting_consent_first
                    }
                    Image(
                        painter = painterResource(image),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterStart)
                    )
                }

                // The indicator overlays the bottom of the pager inside the same Box, so it uses
                // the surface colour to stay visible over the images.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 8.dp),
                    activeColor = LocalHvColors.current.neutral.surface,
                    inactiveColor = LocalHvColors.current.neutral.surface.copy(alpha = 0.2f),
                    indicatorWidth = 12.dp,
                    indicatorHeight = 12.dp,
                    spacing = 24.dp
                )
            }

            Spacer(Modifier.height(8.dp))

            ComposeCoverTimeInfo()

            // The weight pushes the checkbox and button toward the bottom when the content is
            // shorter than the screen.
            Spacer(Modifier.weight(1f))

            composeContinueButton()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.startFlagsTrackingUseCase.execute(StartFlagsTrackingUseCase.Params(flagKeys, null))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllowingStateLoss is used because the view can be destroyed after the state has
        // been saved, when a plain dismiss would throw. The references are cleared so the next
        // view builds new sheets with handlers bound to the current fragment.
        continueSheet?.dismissAllowingStateLoss()
        continueSheet = null

        infoSheet?.dismissAllowingStateLoss()
        infoSheet = null

        dismissSheet?.dismissAllowingStateLoss()
        dismissSheet = null

        viewModel.clearStates()
    }

    companion object {
        @JvmStatic
        fun showSheet(
            fragment: SeltaDorContractingConsentFragment,
            title: String,
            type: String
        ) {
            val sheet = ContentBottomSheet()
            sheet.arguments = Bundle().apply {
                putParcelable("args", ContentBottomSheet.Companion.Args(title, type))
            }
            sheet.onDismiss = null
            sheet.show(fragment)
        }

    }
}
