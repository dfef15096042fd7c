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
import app.permission.AuthCardFragment
import buttons.PrimaryButton
import domain.codes.CodeType
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import app.format.parseDate
import dates.shouldShowAgain
import app.home2.ErrorDialogFragment
import guest.GuestTokenModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import links.LinkButton
import app.nav.callbacks.DialogCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.home.isSuccess
import app.theme.ButtonStyle
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.fragments.clearSavedStateValue
import limit.usecase.configureWindow
import app.fragments.showDialogOnce
import app.onboarding.GetRegisterFlowUseCase
import usecase.SaveUserUseCase
import app.userdata.UserFlow
import extensions.orZero
import app.myaccount2.AccessResultHandler
import app.myaccount2.AccountErrorHandler
import viewmodel.ContentErrorHandler
import app.myaccount2.AccessMyAccountViewModel
import viewmodel.PromotionDismissHandler
import app.myaccount2.RegisterFlowErrorHandler
import viewmodel.SaveUserResultHandler
import app.myaccount2.StateErrorHandler

class AccessMyAccountFragment : AuthCardFragment() {

    internal var promoDialog: ErrorDialogFragment? = null
    internal val viewModel: AccessMyAccountViewModel by viewModels()
    private val coordinator: DialogCallbacks by inject { parametersOf(this) }
    override val showBottomSheet = mutableStateOf(false)
    private val scope = CoroutineScope(Dispatchers.Main)

    // Index of the promotion currently being evaluated
    internal var attemptCount by mutableStateOf(0)

    @Composable
    override fun Content() {
        val context = LocalContext.current
        // The true key runs this block once, when Content enters composition, not on every
        // recomposition.
        LaunchedEffect(true) {
            viewModel.bridge.initialize(context)
            viewModel.bridge.setListeners(context) { url: String -> storeUrl(url) }
        }
        configureWindow(this)
        LaunchedEffect(true) { refreshRegistration() }
        viewModel.loadUserData.execute(onError = AccountErrorHandler(viewModel))
        viewModel.registerFlowUseCase.execute(
            GetRegisterFlowUseCase.Params(UserFlow.ACCOUNT, false),
            RegisterFlowErrorHandler(viewModel),
            AccessResultHandler(viewModel)
        )
        // Back presses are consumed without action on this screen
        BackHandler { }
        renderInvitationState()
        renderAccountState()
        renderDismissState()
        renderLoginState()
        renderLoginContent(viewModel.backgroundImage)

        val promotionsData = viewModel.promotions.value.data
        val lastPromotionIndex = promotionsData?.items?.lastIndex.orZero()
        // With no items, lastIndex is null and orZero makes it 0, so index 0 still passes this
        // check and getOrNull returns null. With 3 items, lastIndex is 2 and attemptCount may be
        // 0, 1 or 2.
        if (viewModel.promotions.value.isSuccess() and (attemptCount <= lastPromotionIndex)) {
            val promotion = viewModel.promotions.value.data
            val promotionItem = if (!promotion?.items.isNullOrEmpty()) {
                promotion?.items?.getOrNull(attemptCount)
            } else {
                null
            }
            if (promotionItem != null) {
                val date = promotion?.date ?: ""
                val interval = promotionItem.interval.orZero()
                val rule = promotionItem.rule
                val ruleId = rule?.id.orZero()
                // Only rule id 5 sets isFixedRule, which is passed on to shouldShowAgain.
                val isFixedRule = rule?.id == 5
                // The last-shown date is stored per rule id. Items without a rule, or without a
                // rule id, all share the key for id 0.
                val lastShown = viewModel.settingsStore.getString("br.com.garnovel.ShowingPromotions$ruleId")
                val lastShownDate = parseDate(lastShown ?: "")
                val canShow = shouldShowAgain(parseDate(date), lastShownDate, interval, isFixedRule)
                val isTypeTwo = rule?.type == 2
                val isTypeZero = rule?.type == 0
                // Only rule types 0 and 2 can be shown. Any other type falls through to the next
                // item, as does a promotion that shouldShowAgain rejects.
                if (canShow and (isTypeZero or isTypeTwo)) {
                    showErrorBottomSheet(promotionItem.message ?: "")
                    // Remember when this promotion was last shown
                    viewModel.settingsStore.putString(
                        "br.com.garnovel.ShowingPromotions${rule?.id.orZero()}",
                        promotion?.date ?: ""
                    )
                } else if (attemptCount < lastPromotionIndex) {
                    // Moves to the next promotion only when the current one is not shown, and
                    // stops at lastPromotionIndex, so attemptCount never goes past the last item.
                    // attemptCount is Compose state, so this write triggers a recomposition that
                    // evaluates the next item. A shown promotion leaves attemptCount unchanged.
                    attemptCount = attemptCount + 1
                }
            }
        }
    }

    @Composable
    override fun Footer() {
    }

    @Composable
    fun renderLoginContent(backgroundImage: Int) {
        Image(
            painter = painterResource(backgroundImage),
            contentDescription = stringResource(R.string.background_image),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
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
                color = LocalAppColors.current.neutral.white,
                style = LocalAppTypography.current.heading.h2
            )
            Text(
                text = stringResource(R.string.login_unico_description),
                modifier = Modifier.padding(end = 62.dp),
                color = LocalAppColors.current.neutral.white,
                style = LocalAppTypography.current.body.regular
            )
            renderActions()
        }
    }

    @Composable
    fun renderActions() {
        LinkButton(
            text = stringResource(R.string.want_to_create_account),
            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
            onClick = { coordinator.openLogin(true) },
            enabled = true,
            iconRes = R.drawable.icon_solid_profile_plus,
            style = ButtonStyle.Outline()
        )
        PrimaryButton(
            modifier = Modifier.padding(bottom = 24.dp),
            text = stringResource(R.string.login_unico_access),
            enabled = true,
            onClick = { coordinator.openLogin(false) },
            style = ButtonStyle.Filled()
        )
    }

    @Composable
    fun renderAccountState() {
        viewModel.promotions.value.Observe(
            onSuccess = { hideKeyboard() },
            onError = { hideKeyboard() }
        )
    }

    @Composable
    fun renderLoginState() {
        // remember keeps this flag across recompositions, so the card use case runs only once for
        // this composition. The success and error paths share the flag, so whichever arrives first
        // triggers the load.
        val shouldLoadCards = remember { mutableStateOf(true) }
        viewModel.loginState.value.Observe(
            onSuccess = { user ->
                if (user != null && user.profile?.isFlagged == true) {
                    // A flagged user who has logged in before, and whose status is not INV, gets
                    // the returning-user sheet. The early return then skips hiding the keyboard,
                    // loading cards and saving the user.
                    if (viewModel.settingsStore.getBoolean("br.com.garnovel.HAS_ALREADY_LOGGED_IN", false).orFalse() &&
                        user.profile?.status != CodeType.INV
                    ) {
                        openBottomSheet(ReturningUserAction(this@AccessMyAccountFragment, user))
                        return@Observe
                    }
                }
                hideKeyboard()
                if (shouldLoadCards.value) {
                    viewModel.cardUseCase.execute(
                        onSuccess = StateErrorHandler(viewModel),
                        onError = ContentErrorHandler(viewModel)
                    )
                    shouldLoadCards.value = false
                }
                user?.let {
                    viewModel.userUseCase.execute(
                        params = SaveUserUseCase.Params(it),
                        onSuccess = SaveUserResultHandler(viewModel)
                    )
                }
            },
            onError = {
                if (shouldLoadCards.value) {
                    viewModel.cardUseCase.execute(
                        onSuccess = StateErrorHandler(viewModel),
                        onError = ContentErrorHandler(viewModel)
                    )
                    shouldLoadCards.value = false
                }
                hideKeyboard()
            }
        )
    }

    @Composable
    fun renderInvitationState() {
        viewModel.invitationState.value.Observe(
            onSuccess = { guest ->
                scope.launch {
                    handleInvitation(guest)
                }
            }
        )
    }

    @Composable
    fun renderDismissState() {
        viewModel.closeResult.value.Observe(
            onSuccess = { coordinator.onClose() },
            showLoading = false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the invitation, close and login results that the render functions observe, once
        // the view is gone.
        clearSavedStateValue(viewModel.invitationState)
        clearSavedStateValue(viewModel.closeResult)
        clearSavedStateValue(viewModel.loginState)
    }

    private fun handleInvitation(guest: GuestTokenModel) {
        val guestAccessToken = guest.accessToken
        // An empty guest token is ignored and no invitation is saved.
        if (guestAccessToken.isEmpty()) return
        viewModel.saveInvitation(guestAccessToken)
    }

    private fun storeUrl(url: String) {
        // A blank URL is neither stored nor allowed to finish the flow.
        if (url.isNotBlank()) {
            viewModel.settingsStore.putString("br.com.garnovel.InApNotificationUrl", url)
            coordinator.onFinish()
        }
    }

    private fun showErrorBottomSheet(message: String) {
        // The dialog is built only on the first call and then reused, so the message from a later
        // call is not applied to it.
        if (promoDialog == null) {
            val dismissHandler = PromotionDismissHandler(this)
            val dialog = ErrorDialogFragment()
            dialog.onDismissCallback = dismissHandler
            dialog.message = message
            promoDialog = dialog
        }
        // promoDialog is always non-null at this point, because the branch above assigns it when
        // it is missing.
        promoDialog?.let { showDialogOnce(it, this) }
    }
}
