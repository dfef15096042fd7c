/*
 * Shows a consent screen for contracting a plan: a title, a three-image pager, a cover-time card
 * whose text depends on the plan type passed in the arguments, and a continue button enabled only
 * while the consent checkbox is ticked. Pressing continue shows a loading card and runs a
 * register-flow use case whose handlers write into the view model. The observers in
 * composeLoadingState then call load with the plan option and id, and composeContinueState reacts
 * to titleState by forwarding the pre-sale value through the injected callbacks or by showing the
 * notice sheet. renderHeader registers these observers before it composes the layout, and each
 * handler puts the states it handled back to neutral. The companion's showSheet opens an
 * HtmlDialogFragment for a given title and terms type.
 */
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
import app.fragments.postNeutral
import app.fragments.showDialogOnce
import app.nav.callbacks.ListCallbacks
import app.onboarding.GetRegisterFlowUseCase
import app.permission.AuthCardFragment
import app.terms.HtmlDialogFragment
import seltador.SeltaDorPlanType
import app.ui3.ActionButton
import app.userbar.Header
import app.userdata.UserFlow
import app.viewmodel3.DataLoadedHandler
import app.viewmodel3.DetailViewModel
import app.viewmodel3.LoadingStateErrorReporter
import app.viewmodel3.InfoSheetDismisser
import app.viewmodel3.SeltaDorDialog
import base.ResourceObserver
import checkbox.ClickableTextCheckbox
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import designsystem.HvPrimaryColors
import designsystem.LocalHvColors
import designsystem.LocalHvTypography
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import theme.boldFontFamily

/**
 * Screen for the plan consent step; the two plan fields carry the fragment arguments into the load
 * call, and infoSheet holds the notice sheet for as long as the view lives.
 */
class SeltaDorContractingConsentFragment : AuthCardFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes; its
     * loadingState, errorState and titleState drive every observer below.
     */
    internal val consentViewModel: DetailViewModel by viewModels()
    /**
     * Koin builds this with the fragment as its parameter; the shown code uses it only to pass a
     * non-empty pre-sale value to onToast.
     */
    internal val callbacks: ListCallbacks by inject { parametersOf(this) }

    /**
     * Created on first need in composeContinueState and cleared in onDestroyView, so one sheet
     * serves every notice shown while the view exists.
     */
    internal var infoSheet : SeltaDorDialog? = null

    /**
     * Compared against SeltaDorPlanType codes in ComposeCoverTimeInfo; stays 0 when there are no
     * arguments.
     */
    private var planOption = 0
    private var planOptionId = 0

    @Composable
    override fun renderHeader() {
        // Bundle.getInt already returns 0 for a missing key, so the fallback only applies when the
        // fragment has no arguments at all. Both values are read here, before the layout below
        // picks the cover-time text with planOption, and later passed to load.
        planOption = (arguments?.getInt("argSeltaDorPlanOption")) ?: 0
        planOptionId = (arguments?.getInt("argSeltaDorPlanOptionId")) ?: 0

        composeLoadingState()
        composeContinueState()

        ComposeLayout()
    }

    @Composable
    override fun renderBody() {
        // With a null activity the safe calls make the back click do nothing.
        Header(
            title = stringResource(R.string.award_truck),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @OptIn(ExperimentalTextApi::class)
    @Composable
    fun ComposeConsentCheckbox(isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
        // The sentence is plain text, a highlighted bold link, more plain text and a second
        // highlighted bold link, so the rules link ends the text.
        val text = buildAnnotatedString {
            append(stringResource(R.string.premium_truck_contracting_consent_checkbox))
            withStyle(style = SpanStyle(color = HvPrimaryColors.highlight, fontFamily = boldFontFamily)) {
                // The tag string picks the terms sheet that ContractingConsentLinkHandler opens
                // (its title and terms type), so both must use the same resources.
                withAnnotation(stringResource(R.string.premium_truck_contracting_consent_checkbox_tag)
                    , stringResource(R.string.annotation)) {
                    append(getString(R.string.premium_truck_contracting_consent_checkbox_bold))
                }
            }
            append(stringResource(R.string.premium_truck_contracting_consent_checkbox_continuation))
            withStyle(style = SpanStyle(color = HvPrimaryColors.highlight, fontFamily = boldFontFamily)) {
                // A second tag, distinct from the first, lets the handler tell the rules link
                // apart from the first link.
                withAnnotation(stringResource(R.string.premium_truck_contracting_consent_checkbox_rules_tag)
                    , stringResource(R.string.annotation)) {
                    append(getString(R.string.premium_truck_contracting_consent_checkbox_rules_bold))
                }
            }
        }

        // The checkbox and the clickable text are separate targets, so tapping a link span does
        // not toggle the box.
        ClickableTextCheckbox(
            modifier = Modifier.padding(16.dp),
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            checkBoxContent = {
                ClickableText(
                    text = text,
                    style = LocalHvTypography.current.body.regular.copy(color = LocalHvColors.current.neutral.text),
                    onClick = ContractingConsentLinkHandler(text, this@SeltaDorContractingConsentFragment)
                )
            }
        )
    }

    /**
     * Both observers pass showLoading as false because fh_ContinueClick already shows the loading
     * card; an error here only dismisses it.
     */
    @Composable
    fun composeLoadingState() {
        // The customer's data is loaded first (DataLoadedHandler keeps it in currentItem and reads
        // the payment flag: the card's for UD accounts into loadingState, Pix's for the others into
        // errorState); whichever flag arrives, the plan is then contracted with that data.
        ResourceObserver.Observe(
            this,
            consentViewModel.loadingState.value,
            onSuccess = { contractPlan() },
            onError = { dismissLoading() },
            showLoading = false
        )
        // Same handlers as the observer above, so a success in either state leads to the same
        // contract call.
        ResourceObserver.Observe(
            this,
            consentViewModel.errorState.value,
            onSuccess = { contractPlan() },
            onError = { dismissLoading() },
            showLoading = false
        )
    }

    /**
     * Both states are set back to neutral before load, so a success left in either of them cannot
     * start the contract a second time when the observers run again.
     */
    private fun contractPlan() {
        consentViewModel.loadingState.postNeutral()
        consentViewModel.errorState.postNeutral()
        // With no arguments both values are 0, and load is still called with them.
        consentViewModel.load(planOption, planOptionId)
    }

    /**
     * The success value is the pre-sale string, which may be null or empty; the error value may
     * also be null, and then nothing is shown beyond dismissing the loading card.
     */
    @Composable
    fun composeContinueState() {
        ResourceObserver.Observe(
            this,
            consentViewModel.titleState.value,
            onSuccess = { guidPreSale ->
                dismissLoading()
                consentViewModel.titleState.postNeutral()
                // The pre-sale goes on to the payment options; a plan that the server says is not
                // available shows the notice sheet instead, created once and reused.
                if (consentViewModel.favorite && !guidPreSale.isNullOrEmpty()) {
                    // Reached only when favorite is true and the pre-sale string has at least one
                    // character.
                    callbacks.onToast(guidPreSale)
                } else {
                    // Once created, the sheet is reused and its dismiss action stays bound to this
                    // fragment until onDestroyView clears it.
                    if (infoSheet == null) {
                        infoSheet = SeltaDorDialog().apply {
                            onDismissAction = InfoSheetDismisser(this@SeltaDorContractingConsentFragment)
                        }
                    }
                    infoSheet?.showDialogOnce(this)
                }
            },
            onError = {
                dismissLoading()
                consentViewModel.titleState.postNeutral()
                it?.let { error -> showError(error) }
            },
            showLoading = false
        )
    }

    @Composable
    fun composeContinueButton() {
        // Held with remember, not rememberSaveable, so the box starts unticked again after a
        // configuration change recreates the composition.
        var isChecked by remember { mutableStateOf(false) }

        ComposeConsentCheckbox(isChecked = isChecked) {
            isChecked = it
        }

        // Enabled follows isChecked directly; unticking the box disables the button again.
        ActionButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            text = stringResource(R.string.premium_truck_contracting_consent_continue),
            enabled = isChecked,
            onClick = { fh_ContinueClick() }
        )
    }

    /**
     * The loading shown here is dismissed by the pre-sale observer. Only a success handler is
     * passed, so an error comes back through the view model states.
     */
    private fun fh_ContinueClick() {
        showLoadingCard()
        consentViewModel.clear()
        // Success is handled by DataLoadedHandler and failure by LoadingStateErrorReporter, both
        // given the view model, and the observers in composeLoadingState pick up what they post.
        consentViewModel.repository.execute(
            GetRegisterFlowUseCase.Params(UserFlow.PREMIUM_TRUCK_SOLICITATION, shouldGetLoggedUser = false),
            onError = LoadingStateErrorReporter(consentViewModel),
            onSuccess = DataLoadedHandler(consentViewModel)
        )
    }

    /**
     * Bordered card with an information icon and heading, followed by a description chosen from
     * the plan type.
     */
    @Composable
    fun ComposeCoverTimeInfo() {
        Card (
            modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = LocalHvColors.current.neutral.surface,
            border = BorderStroke(1.5.dp, LocalHvColors.current.primary.border),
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
                        tint = LocalHvColors.current.primary.main
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.premium_truck_contracting_cover_time),
                        style = LocalHvTypography.current.heading.bold.copy(
                            color = LocalHvColors.current.primary.main
                        )
                    )
                }

                // A planOption that matches no code falls back to NO_PLAN. Only RECURRENT picks
                // the recurrent description, so with planOption set to RECURRENT's code the
                // recurrent text shows, and any other value, 0 included, shows the general
                // cover-time text.
                val option = SeltaDorPlanType.values().firstOrNull { it.code == planOption } ?: SeltaDorPlanType.NO_PLAN
                Text(
                    text = stringResource(
                        if (option == SeltaDorPlanType.RECURRENT)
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

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun ComposeLayout() {
        // The pager state is shared with the indicator below, so the dots follow the visible page.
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
                style = LocalHvTypography.current.heading.extraBold.copy(color = LocalHvColors.current.primary.lightest)
            )

            Box {
                // The padding uses integer division of the screen width: at 360 dp the start is
                // 360/15 = 24 dp and the end is 360/5 = 72 dp, so the next image shows at the
                // right edge.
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
                        // Page 0 falls to the else branch and shows the first image; pages 1 and 2
                        // show the second and third.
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

                // Drawn after the pager inside the Box, so the dots sit on top of the images at
                // the bottom center.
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

            // Reads planOption, which renderHeader has already set from the arguments before
            // ComposeLayout runs.
            ComposeCoverTimeInfo()

            Spacer(Modifier.weight(1f))

            // Holds both the consent checkbox and the continue button, so they stay last in the
            // column.
            composeContinueButton()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllowingStateLoss is used because the view can be destroyed after the state has
        // been saved, when a plain dismiss would throw. The reference is cleared so the next
        // view builds a new sheet bound to the current fragment.
        infoSheet?.dismissAllowingStateLoss()
        infoSheet = null
    }

    companion object {
        /** Shows the terms of the given type (app.terms.HtmlDialogFragment loads them) under the title. */
        @JvmStatic
        fun showSheet(
            fragment: SeltaDorContractingConsentFragment,
            title: String,
            type: String
        ) {
            // A new sheet is built on every call; nothing from an earlier call is kept.
            val sheet = HtmlDialogFragment()
            sheet.arguments = Bundle().apply {
                // The title and terms type travel as one parcelable under the "args" key.
                putParcelable("args", HtmlDialogFragment.Factory.Args(title, type))
            }
            // No dismiss callback is set, so closing the sheet triggers nothing in this fragment.
            sheet.dismissCallback = null
            sheet.showDialogOnce(fragment)
        }

    }
}
