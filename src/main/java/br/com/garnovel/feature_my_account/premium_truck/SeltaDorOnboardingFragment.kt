/*
 * A Compose screen that presents a priced offer and lets the user close it, open a related page or
 * start a sign-up flow, with all outcomes routed through the injected ListCallbacks presenter.
 * renderHeader is the only entry point the parent fragment draws into: it installs the back
 * handler, fires the tracking request once, composes two state observers and then lays out the
 * scrollable content built by the private render methods. The view model's eventState drives
 * navigation through presenter.onRetried, dismissState hides the keyboard, and onDestroyView posts
 * the neutral value back into eventState once the view is gone.
 */
package br.com.garnovel.feature_my_account.premium_truck

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.ui3.ArrowActionButton
import app.permission.AuthCardFragment
import base.ResourceObserver
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import app.format.asCurrency
import app.nav.callbacks.ListCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.onboarding.GetRegisterFlowUseCase
import app.fragments.postNeutral
import app.theme2.ExtraBoldTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.theme2.RegularTypography
import app.userdata.UserFlow
import app.viewmodel3.SeltaDorViewModel
import app.viewmodel3.ReportErrorHandler
import app.viewmodel3.ResetStateOnErrorHandler
import app.viewmodel3.UpdateLongHandler
import app.viewmodel3.UserSolicitationAction

class SeltaDorOnboardingFragment : AuthCardFragment() {

    /**
     * Resolved by Koin with this fragment passed as the definition parameter, so the presenter is
     * built for this fragment.
     */
    private val presenter: ListCallbacks by inject { parametersOf(this) }
    /**
     * Scoped to this fragment by viewModels(), so the same instance is reused while the fragment
     * lives, across view re-creation.
     */
    private val onboardingViewModel: SeltaDorViewModel by viewModels()
    /**
     * Fixed amount shown in the price box; renderProtectionValue formats it with asCurrency, so it
     * is not taken from the view model.
     */
    private val price = 19.9

    /**
     * eventState outlives the view because the view model is fragment-scoped, so it is set to
     * neutral here after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onboardingViewModel.eventState.postNeutral()
    }

    @Composable
    override fun renderHeader() {

        // System back takes the same exit as the close icon in renderHeader2, both calling
        // presenter.onEmpty.
        BackHandler {
            presenter.onEmpty()
        }

        // Inside this block `this` is the view model, so both tracking handlers are bound to it
        // rather than to the fragment.
        // The constant key runs the flag request once, when the screen enters composition.
        LaunchedEffect(true) {
            with(onboardingViewModel) {
                trackingService.execute(
                    onError = ReportErrorHandler(this),
                    onSuccess = UpdateLongHandler(this)
                )
            }
        }

        // The two observers are composed before the visible screen; each passes one of the view
        // model's states to ResourceObserver together with the callback to run.
        renderSubscriptionState()
        renderMessage()
        renderScreen()
    }

    /**
     * Left empty because renderHeader composes the whole screen, scrollable content included.
     */
    @Composable
    override fun renderBody() {
    }

    @Composable
    private fun renderMessage() {
        // Passes hideKeyboard as the callback for dismissState; ResourceObserver decides which
        // values trigger it.
        ResourceObserver.Observe(
            this,
            onboardingViewModel.dismissState.value,
            { hideKeyboard() }
        )
    }

    @Composable
    private fun renderSubscriptionState() {
        // Passes presenter.onRetried as the callback for eventState, the state that
        // eventState.postNeutral resets in onDestroyView.
        ResourceObserver.Observe(
            this,
            onboardingViewModel.eventState.value,
            { presenter.onRetried() }
        )
    }

    @Composable
    private fun renderHeader2() {

        val appColors = LocalAppColors.current

        // Brand-colored top block holding the close row, the image and the title, centered
        // horizontally.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors.primary.brandPrimary)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Being the only weighted child, this spacer takes all width left after the 40dp
                // icon, whatever its weight value, which pushes the icon to the end of the row.
                Spacer(
                    modifier = Modifier.weight(0.8f)
                )

                // The close icon is the on-screen counterpart of the BackHandler and calls the
                // same presenter.onEmpty.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(id = R.string.action_close),
                    modifier = Modifier
                        .size(40.dp)
                        .clickable {
                            presenter.onEmpty()
                        },
                    tint = appColors.neutral.gray5
                )

            }

            // Decorative image, so it has no content description.
            Image(
                painter = painterResource(id = R.drawable.medium_neutral_truck_reward_brazil),
                contentDescription = null
            )

            // The bottom padding keeps the title 16dp above the block's end, where the strip in
            // renderInformation continues the same brand color.
            Text(
                text = stringResource(R.string.premium_truck_onboarding_title),
                modifier = Modifier
                    .padding(
                        bottom = 16.dp
                    ),
                style = LocalAppTypography.current.extraBold.title.copy(
                    color = appColors.neutral.gray5
                )
            )

        }

    }

    @Composable
    private fun renderInformation() {

        // Box children stack from the top-left, so the Surface is drawn over the strip and its top
        // edge overlaps the brand color.
        Box {

            // Brand-colored strip behind the top edge of the card
            Spacer(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(LocalAppColors.current.primary.brandPrimary)
            )

            // White card with a 1.5dp dark border and no shadow, inset 16dp on each side.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                shape = RoundedCornerShape(8.dp),
                color = LocalAppColors.current.neutral.gray5,
                border = BorderStroke(1.5.dp, LocalAppColors.current.primary.dark),
                elevation = 0.dp
            ) {

                // Items are separated by fixed 16dp spacers, and the price box closes the card.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )

                    renderBenefitItem(
                        text = stringResource(R.string.premium_truck_onboarding_first_information)
                    )

                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )

                    renderBenefitItem(
                        text = stringResource(R.string.premium_truck_onboarding_second_information)
                    )

                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )

                    // The third item uses the annotated variant so that its complement can be set
                    // in a smaller font inside the same Text.
                    renderBenefitItem(
                        annotatedText = buildAnnotatedString {
                            append(stringResource(R.string.premium_truck_onboarding_third_information))
                            // The complement is appended directly after the main string with no
                            // separator added here, so any space between them must come from the
                            // string resources.
                            withStyle(
                                SpanStyle(
                                    fontSize = RegularTypography.size12.fontSize
                                )
                            ) {
                                append(stringResource(id = R.string.premium_truck_onboarding_third_information_complement))
                            }
                        }
                    )

                    // The price box sits inside the card's column, below the three benefits.
                    renderProtectionValue()

                }

            }

        }

    }

    /**
     * Renders a check icon and then each non-null text argument: with both set, two Text items
     * follow the icon, and with neither set, only the icon shows.
     */
    @Composable
    private fun renderBenefitItem(text: String? = null, annotatedText: AnnotatedString? = null) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it.
            Icon(
                painter = painterResource(id = R.drawable.icon_solid_check_circle_02),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = Color.Unspecified
            )

            // Both branches share the same style and start padding, so plain and annotated items
            // line up the same way.
            text?.let {
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 4.dp),
                    style = LocalAppTypography.current.regular.size14.copy(
                        color = LocalAppColors.current.neutral.gray1
                    )
                )
            }

            annotatedText?.let {

                Text(
                    text = annotatedText,
                    modifier = Modifier.padding(start = 4.dp),
                    style = LocalAppTypography.current.regular.size14.copy(
                        color = LocalAppColors.current.neutral.gray1
                    )
                )

            }

        }

    }

    @Composable
    private fun renderProtectionValue() {

        // Light-tinted box with a 1dp dark border; its 16dp outer padding separates it from the
        // card's edges.
        Surface(
            modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            color = LocalAppColors.current.primary.light,
            border = BorderStroke(1.dp, LocalAppColors.current.primary.dark),
            elevation = 0.dp
        ) {

            Text(
                text = buildAnnotatedString {

                    // The description takes the regular 12sp style set on the Text, while only the
                    // appended amount gets the larger extra-bold span.
                    append(stringResource(R.string.premium_protection_value_description))

                    withStyle(
                        SpanStyle(
                            fontSize = ExtraBoldTypography.size16.fontSize,
                            fontFamily = ExtraBoldTypography.fontFamily
                        )
                    ) {
                        // The leading space separates the formatted price from the description
                        // text.
                        append(" ${price.asCurrency()}")
                    }

                },
                modifier = Modifier.padding(16.dp),
                style = LocalAppTypography.current.regular.size12.copy(
                    color = LocalAppColors.current.primary.medium
                )
            )

        }

    }

    @Composable
    private fun renderActions() {

        // onClick is not a composable scope, so the title is read with the fragment's getString at
        // click time instead of stringResource.
        ActionButton(
            text = stringResource(R.string.know_more),
            modifier = Modifier.padding(horizontal = 16.dp),
            onClick = {
                presenter.onTitleChanged(getString(R.string.award_truck))
            }
        )

        // Starts the register flow through the view model's repository; its result arrives in the
        // handlers bound to the view model, not in this lambda.
        ArrowActionButton(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.premium_truck_onboarding_primary_button),
            true,
            onClick = {
                with(onboardingViewModel) {
                    // Starts the PREMIUM_TRUCK_SOLICITATION register flow without fetching the logged user.
                    // The error and result handlers both receive the view model as `this`.
                    repository.execute(
                        GetRegisterFlowUseCase.Params(
                            flow = UserFlow.PREMIUM_TRUCK_SOLICITATION, shouldGetLoggedUser = false
                        ),
                        ResetStateOnErrorHandler(this),
                        UserSolicitationAction(this)
                    )
                }
            }
        )
    }

    @Composable
    private fun renderScreen() {

        // The whole screen scrolls vertically, so the header, card and buttons stay reachable on
        // short displays.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Order sets the layout from top to bottom: header, card, spacers and then the two
            // buttons.
            renderHeader2()

            renderInformation()

            Spacer(
                modifier = Modifier.weight(1f)
            )

            // A fixed 16dp gap that always separates the card from the buttons.
            Spacer(
                modifier = Modifier.height(16.dp)
            )

            renderActions()

        }

    }

}
