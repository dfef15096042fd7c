/*
 * Shows the account entry screen: a full-screen background image with branding, a title, a
 * description and two buttons that call the dialog coordinator with true or false. When the body
 * first composes, it starts the notification bridge, the user data load and the register flow
 * lookup. The invitation, promotions, close and login states are observed on every composition.
 * The first login result that does not take the recaptcha path starts the promotions load. The
 * returned promotions are then checked one index per recomposition, through attemptCount, until
 * one passes its date and environment rule and is shown in a reused bottom sheet dialog.
 */
package br.com.garnovel.feature_my_account.access_account

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.permission.AuthCardFragment
import base.ResourceObserver
import buttons.ActionButton
import buttons.PrimaryButton
import domain.codes.CodeType
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import app.format.parseDate
import dates.shouldShowAgain
import app.home2.ErrorDialogFragment
import guest.GuestTokenModel
import app.nav.callbacks.DialogCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.home.isSuccess
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.fragments.reset
import app.fragments.showDialogOnce
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase
import app.usecase.flow.UnitFlowUseCase
import app.userdata.UserFlow
import app.userdata.UserModel
import extensions.orZero
import app.myaccount2.AccessResultHandler
import app.myaccount2.AccountErrorHandler
import app.myaccount2.AccessMyAccountViewModel
import app.myaccount2.DismissSheetAction
import app.myaccount2.LoadingStateObserver
import app.myaccount2.RegisterFlowErrorHandler
import app.myaccount2.ResultObserver
import app.myaccount2.StateErrorHandler

class AccessMyAccountFragment : AuthCardFragment() {

    /**
     * Built on the first promotion that is shown and reused after that; its message is set only
     * when it is created.
     */
    internal var promoDialog: ErrorDialogFragment? = null
    internal val viewModel: AccessMyAccountViewModel by viewModels()
    /**
     * Koin resolves this lazily on first use, with this fragment as its parameter. Button clicks,
     * a successful close result and a stored notification URL all go through it.
     */
    internal val coordinator: DialogCallbacks by inject { parametersOf(this) }

    /**
     * Loads the active promotions (the view model's promotions state) with this fragment's scope.
     */
    private val promotionsUseCase: UnitFlowUseCase by inject { parametersOf(lifecycleScope) }
    val showBottomSheet = mutableStateOf(false)

    // Index of the promotion currently being evaluated
    internal var attemptCount by mutableStateOf(0)

    /**
     * Left empty: the whole screen is drawn by renderBody over the background image.
     */
    @Composable
    override fun renderHeader() {
    }

    @Composable
    override fun renderBody() {
        val context = LocalContext.current
        // The true key runs this block once, when the body enters composition, not on every
        // recomposition: the notification bridge, the logged-user check (a logged user closes
        // this screen) and the registered user lookup.
        LaunchedEffect(true) {
            initRecaptcha()
            viewModel.bridge.initialize(context)
            // A null URL from the token request is dropped; a non-null one goes to storeUrl.
            viewModel.bridge.requestToken(context) { url -> url?.let { storeUrl(it) } }
            viewModel.loadUserData.execute(
                onError = AccountErrorHandler(viewModel),
                onSuccess = LoadingStateObserver(viewModel)
            )
            viewModel.registerFlowUseCase.execute(
                GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, false),
                RegisterFlowErrorHandler(viewModel),
                AccessResultHandler(viewModel)
            )
        }
        // Back presses are consumed without action on this screen
        BackHandler { }
        renderInvitationState()
        renderAccountState()
        renderDismissState()
        renderLoginState()
        renderLoginContent(viewModel.backgroundImage)

        val promotionsData = viewModel.promotions.value.data
        // lastIndex is -1 for an empty list and null when there is no data or no item list, and
        // orZero turns only the null case into 0. With three items it is 2, so indexes 0 to 2 can
        // be tried. With an empty list, the check 0 <= -1 fails and nothing runs.
        val lastPromotionIndex = promotionsData?.items?.lastIndex.orZero()
        // and is the non-short-circuit Boolean infix, so both sides are always evaluated. No item
        // is considered unless the promotions state is a success.
        if (viewModel.promotions.value.isSuccess() and (attemptCount <= lastPromotionIndex)) {
            val promotion = viewModel.promotions.value.data
            // getOrNull keeps an out-of-range index from throwing. With no item list,
            // lastPromotionIndex is 0, so attemptCount 0 gets here and yields null.
            val promotionItem = if (!promotion?.items.isNullOrEmpty()) {
                promotion?.items?.getOrNull(attemptCount)
            } else {
                null
            }
            if (promotionItem != null) {
                val date = promotion?.serverDate ?: ""
                val interval = promotionItem.interval.orZero()
                // The promotion's campaign is its display rule: its id keys the last-shown date
                // and its environment is the rule type.
                val rule = promotionItem.campaign
                val ruleId = rule?.id.orZero()
                // A campaign id of 5 sets the fixed flag passed to shouldShowAgain. The last-shown
                // key uses the campaign id, or 0 when the campaign is null.
                val isFixedRule = rule?.id == 5
                val lastShown = viewModel.settingsStore.getString("br.com.garnovel.ShowingPromotions$ruleId")
                val lastShownDate = parseDate(lastShown ?: "")
                // The server date, not the device clock, is compared with the stored date and the
                // item's interval, which is 0 when absent.
                val canShow = shouldShowAgain(parseDate(date), lastShownDate, interval, isFixedRule)
                val isTypeTwo = rule?.environment == 2
                val isTypeZero = rule?.environment == 0
                // Only environments 0 and 2 are shown. Any other environment, or a failed date
                // check, moves on to the next index.
                if (canShow and (isTypeZero or isTypeTwo)) {
                    // The server date is stored right after showing, so the next recomposition,
                    // which checks this same index again, compares against it.
                    showErrorBottomSheet(promotionItem.description ?: "")
                    // Remember when this promotion was last shown
                    viewModel.settingsStore.putString(
                        "br.com.garnovel.ShowingPromotions${rule?.id.orZero()}",
                        promotion?.serverDate ?: ""
                    )
                } else if (attemptCount < lastPromotionIndex) {
                    // attemptCount is Compose state, so this write recomposes the body and the
                    // next item is checked. At the last index the count stays where it is and the
                    // walk ends.
                    attemptCount = attemptCount + 1
                }
            }
        }
    }

    @Composable
    fun renderLoginContent(backgroundImage: Int) {
        // Crop scaling fills the whole screen with the view model's background drawable, which
        // sits behind the column drawn next.
        Image(
            painter = painterResource(backgroundImage),
            contentDescription = stringResource(R.string.background_image),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Arrangement.Bottom stacks the branding, the texts and the buttons at the bottom edge,
        // over the image.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            Image(
                painter = painterResource(R.drawable.icon_outline_branding),
                contentDescription = null,
                contentScale = ContentScale.None
            )
            Text(
                text = stringResource(R.string.login_unico_title),
                modifier = Modifier.padding(vertical = 8.dp),
                color = LocalAppColors.current.neutral.gray5,
                style = LocalAppTypography.current.extraBold.size22
            )
            Text(
                text = stringResource(R.string.login_unico_description),
                modifier = Modifier.padding(end = 62.dp),
                color = LocalAppColors.current.neutral.gray5,
                style = LocalAppTypography.current.regular.size14
            )
            renderActions()
        }
    }

    @Composable
    fun renderActions() {
        // Both open the card access flow; argCreateAccount tells it whether to create an account.
        ActionButton(
            text = stringResource(R.string.want_to_create_account),
            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
            onClick = { coordinator.setEnabled(true) },
            enabled = true,
            startIcon = R.drawable.icon_solid_profile_plus
        )
        PrimaryButton(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(R.string.login_unico_access),
            enabled = true,
            onClick = { coordinator.setEnabled(false) }
        )
    }

    @Composable
    fun renderAccountState() {
        // Both outcomes of the promotions load only hide the keyboard; choosing and showing a
        // promotion happens in renderBody.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.promotions.value,
            onSuccess = { hideKeyboard() },
            onError = { hideKeyboard() }
        )
    }

    @Composable
    fun renderLoginState() {
        // remember ties this flag to the composition, so promotions load once per composition, on
        // the first login success or error. A recreated view starts with true again.
        val shouldLoadCards = remember { mutableStateOf(true) }
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.loginState.value,
            onSuccess = onSuccess@{ user: UserModel? ->
                if (user != null && user.userData.isFlagged) {
                    // A flagged user who has logged in before, and whose status is not INV, has the
                    // CPF's situation looked up again (RecaptchaTokenHandler stores the account user,
                    // then the guest token opens the access step). The early return then skips hiding
                    // the keyboard, loading promotions and saving the user.
                    if (viewModel.settingsStore.getBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false).orFalse() &&
                        user.userData.userSituation != CodeType.INV
                    ) {
                        executeRecaptcha(RecaptchaTokenHandler(this@AccessMyAccountFragment, user))
                        return@onSuccess
                    }
                }
                hideKeyboard()
                if (shouldLoadCards.value) {
                    loadPromotions()
                    shouldLoadCards.value = false
                }
                user?.let {
                    // Only a non-null user is saved through the update use case, after promotions
                    // have been started.
                    viewModel.userUseCase.execute(params = UpdateUserUseCase.Params(it))
                }
            },
            onError = {
                if (shouldLoadCards.value) {
                    loadPromotions()
                    shouldLoadCards.value = false
                }
                hideKeyboard()
            }
        )
    }

    @Composable
    fun renderInvitationState() {
        // Only a successful, non-null guest token reaches handleInvitation.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.invitationState.value,
            onSuccess = { guest: GuestTokenModel? -> guest?.let { handleInvitation(it) } }
        )
    }

    @Composable
    fun renderDismissState() {
        // A successful close result hands closing to the coordinator. showLoading is passed as
        // false here, while the other observers use its default.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.closeResult.value,
            onSuccess = { coordinator.onClose() },
            showLoading = false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These three states are reset when the view is destroyed; the promotions state is not
        // reset.
        viewModel.invitationState.reset()
        viewModel.closeResult.reset()
        viewModel.loginState.reset()
    }

    /**
     * The promotions load: its result (or error) goes to the view model's promotions state.
     */
    private fun loadPromotions() {
        // Called at most once per composition, from renderLoginState. The injected use case was
        // given the fragment's lifecycleScope when it was first resolved.
        promotionsUseCase.execute(
            onError = StateErrorHandler(viewModel),
            onSuccess = ResultObserver(viewModel)
        )
    }

    /**
     * A guest token with a status opens the access step for that status (see
     * AccessStateCollector). An empty guest token is ignored.
     */
    private fun handleInvitation(guest: GuestTokenModel) {
        if (guest.accessToken.isEmpty()) return
        // launchWhenStarted holds the collector until the fragment is at least started. It runs in
        // lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launchWhenStarted { AccessStateCollector(guest, this@AccessMyAccountFragment).invoke(this) }
    }

    private fun storeUrl(url: String) {
        // A blank URL is neither stored nor allowed to leave for shopping, as on the password screen.
        if (url.isNotBlank()) {
            // The key is fixed, so each new URL overwrites the previous one before the
            // coordinator's onPause is called.
            viewModel.settingsStore.putString("br.com.garnovel.InApNotificationUrl", url)
            coordinator.onPause()
        }
    }

    private fun showErrorBottomSheet(message: String) {
        // The dialog and its DismissSheetAction are built on the first call and kept in
        // promoDialog. Later calls show that same instance through showDialogOnce.
        if (promoDialog == null) {
            val dismissHandler = DismissSheetAction(this)
            val dialog = ErrorDialogFragment()
            dialog.onDismissCallback = dismissHandler
            dialog.message = message
            promoDialog = dialog
        }
        promoDialog?.showDialogOnce(this)
    }
}
