/*
 * Shows the card screen in Compose: a header with the holder's name, the card's information items
 * (password, best day to buy, due date, condition) and a list of help cards. On first composition,
 * renderBody registers a flag listener, starts the unlock, home data and card details fetches, and
 * listens for the result sent back by the password and due date screens. On each composition, the
 * observer composables copy resource results into the mutable states that the content reads, and
 * the loading overlay is dismissed once the three fetches have answered. Navigation requests held
 * by cardSheetViewModel are carried out through cardViewModel. onDestroyView undoes the listener,
 * resources and dialogs, and onDestroy cancels the coroutines still running in scope.
 */
package br.com.garnovel.feature_card.my_card

import my_card.actions.BackAction
import my_card.actions.BestDayToBuyAction
import my_card.actions.ChangeDueDateAction
import my_card.actions.ChangePasswordAction
import my_card.actions.BuyOnlineAction
import my_card.actions.PurchaseViewModel
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import campaign.dialog.CampaignDialog
import app.offers.card.CardStatusDialog
import card.access.viewmodel.CardAccessViewModel
import app.cardmodel.CardDetailsModel
import com.artech.eaplic.garnovel.R
import extensions.getNavigationResult
import extensions.removeNavigationResult
import extensions.resetResource
import app.fragments.showDialogOnce
import app.fragments.toTitleCase
import app.addresses.selectableItem
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.format.ErrorReporter
import app.permission.AuthCardFragment
import base.ResourceObserver
import invoice.InvoiceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.home.model.HomeDataModel
import mycard.HelpCard
import mycard.MyCardBenefit
import app.openstatement.UnavailableCardBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.CardUpdateType
import app.home.isError
import app.home.isLoading
import app.home.isSuccess
import service.model.ServiceDetailsModel
import app.terms.TermsDialogFragment
import app.theme2.AppTypographyLocal.LocalAppTypography
import androidx.compose.material.Text
import card.access.viewmodel.CardNavigation
import card.callbacks.ExtendedStepListener
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.userbar.Header

/**
 * Also acts as the ErrorReporter passed to the flag listener, so flag changes come back through
 * report.
 */
class MyCardFragment : AuthCardFragment(), ErrorReporter {

    /**
     * Fragment-scoped view model that holds the fetched resources; onDestroyView resets them.
     */
    internal val viewModel: PurchaseViewModel by viewModels()
    /**
     * Koin view model that receives back presses and publishes the navigation requests read by
     * observeNavigation.
     */
    internal val cardSheetViewModel: CardAccessViewModel by viewModel()
    /** Carries out the card screen's navigation requests. */
    internal val cardViewModel: ExtendedStepListener by inject { parametersOf(this) }

    /**
     * Holder name from home data, empty until it loads or when it is missing.
     */
    internal val cardTitleState = mutableStateOf("")
    /**
     * -1 means no due day is known, and ContentSection then shows an empty description; a due day
     * of 10 is formatted into the description string.
     */
    private val expirationDayState = mutableStateOf(-1)
    /**
     * Same -1 rule as the due day, for the best day to buy.
     */
    private val bestDayState = mutableStateOf(-1)
    /**
     * Invoice status from home data, OPEN when home data has none.
     */
    internal val cardStatusState = mutableStateOf(InvoiceStatus.OPEN)
    /**
     * Which update the password or due date screen reported; null until a result arrives. It keeps
     * the matching item's text hidden.
     */
    internal val cardTypeState = mutableStateOf<CardUpdateType?>(null)
    /**
     * Main-thread scope owned by the fragment; onDestroy cancels its children but not the scope
     * itself.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The same keys are used to register and unregister the flag listener; report checks the
     * single key.
     */
    private val flagKeys = listOf("flag_card_unlock")
    /**
     * Follows each non-null answer of unlockState.
     */
    internal val hasAccessState = mutableStateOf(false)
    /**
     * The dialogs are kept so that onDestroyView can dismiss them; the terms dialog is also reused
     * between answers.
     */
    var expirationDialog: TermsDialogFragment? = null
    var conditionDialog: CardStatusDialog? = null
    var bestDayDialog: CampaignDialog? = null
    /**
     * True only when home data says blockedCard is exactly false; null data or a null field leaves
     * it false.
     */
    internal var isCardEnabled: Boolean = false
    var bottomSheetDialog: UnavailableCardBottomSheet? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreenView("my_card")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending report delays and message-clearing jobs, so they do not run against a
        // destroyed fragment.
        scope.coroutineContext.cancelChildren()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the listener with the same key list that renderBody registered it with.
        viewModel.unregisterFlagsListenerUseCase.execute(SetFlagUseCase.Params(flagKeys, null))
        // Resets each resource, so a recreated view starts without old answers, such as a due-date
        // check that would reopen its onboarding.
        viewModel.cardDetailsState.resetResource()
        viewModel.dueDateState.resetResource()
        viewModel.cardUnlockedState.resetResource()
        viewModel.homeDataState.resetResource()
        viewModel.termsState.resetResource()
        viewModel.passwordState.resetResource()
        // dismissAllowingStateLoss is used because the view may be torn down after state has been
        // saved. Nulling the field lets observeTerms build a fresh dialog later.
        bottomSheetDialog?.dismissAllowingStateLoss()
        bottomSheetDialog = null
        bestDayDialog?.dismissAllowingStateLoss()
        bestDayDialog = null
        expirationDialog?.dismissAllowingStateLoss()
        expirationDialog = null
        conditionDialog?.dismissAllowingStateLoss()
        conditionDialog = null
    }

    /**
     * Tracks the event under the "my_card" screen name through the companion function.
     */
    fun navigateToCardPage(event: String) = navigateToCardPage(this, event)

    @Composable
    override fun renderHeader() {
        // This screen draws its own toolbar inside the list
    }

    @Composable
    override fun renderBody() {
        // Back presses go to cardSheetViewModel, which answers with a navigation request that
        // observeNavigation carries out.
        BackHandler { cardSheetViewModel.onBackPressed() }
        // Keyed on a constant, so this block runs once each time renderBody enters composition,
        // not on every recomposition.
        LaunchedEffect(true) {
            // The listener reports to this fragment, which is how report gets called when a flag
            // changes.
            viewModel.registerFlagsListenerUseCase.execute(
                GetBooleanFlagUseCase.Params(flagKeys, this@MyCardFragment),
                onSuccess = { flags -> viewModel.onFlagsLoaded(flags) },
                onError = { error -> viewModel.onFlagsError(error) }
            )
            // All three fetches start together; hideLoadingWhenLoaded waits for their answers
            // before dropping the overlay.
            viewModel.fetchCardUnlock()
            viewModel.fetchHomeData()
            viewModel.fetchCardDetails()
            try {
                // Result sent back by the password and due date screens
                getNavigationResult<String>("resultBackMyProfileOrCardFragment")
                    ?.observe(viewLifecycleOwner) { result ->
                        if (!result.isNullOrBlank()) {
                            // Maps the returned string to the CardUpdateType whose value equals
                            // it.
                            val updateType = CardUpdateType.values().first { it.value == result }
                            cardTypeState.value = updateType
                            // The result is removed, so a later observation does not handle the
                            // same update twice.
                            removeNavigationResult("resultBackMyProfileOrCardFragment")
                            // After the update's message has shown, it is cleared and both sources
                            // are fetched again, as the card title, status and invoice days come from them.
                            scope.launch { ClearMessageCoroutine(this@MyCardFragment).run() }
                        }
                    }
            } catch (e: Exception) {
                // An exception while looking up the navigation result ends the effect; the fetches
                // above have already started.
                return@LaunchedEffect
            }
        }
        // These observers run on every recomposition of renderBody and must stay before
        // ScreenContent, which reads the states they fill.
        observeCardDetails()
        observeSelectedCard()
        observeCardEnabled()
        hideLoadingWhenLoaded()
        observeTerms()
        observeUnlocked()
        observeDueDate()
        observeNavigation()
        ScreenContent()
    }

    @Composable
    private fun ScreenContent() {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            HelpList()
        }
    }

    @Composable
    private fun HelpList() {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The toolbar, banners, information and protection share one list item so they scroll
            // together with the help cards.
            item { MyCardContentItem(this@MyCardFragment).invoke(this) }
            // The help entries are built in a fixed order from string and drawable resources each
            // time the list content is composed.
            val helpItems = listOf(
                MyCardBenefit(
                    getString(R.string.my_card_what_difference_between_digital_password_card_password),
                    R.drawable.square_icon_cards_buy_card
                ),
                MyCardBenefit(
                    getString(R.string.my_card_can_this_card_only_be_used_in_garnovel),
                    R.drawable.square_icon_cards_how_use
                ),
                MyCardBenefit(
                    getString(R.string.my_card_how_can_i_change_the_expiration_date_on_my_card_bill),
                    R.drawable.square_icon_cards_calendar
                ),
                MyCardBenefit(
                    getString(R.string.my_card_can_i_request_my_physical_card_through_the_app),
                    R.drawable.square_icon_cards_where_use
                ),
                MyCardBenefit(
                    getString(R.string.my_card_need_help),
                    R.drawable.square_icon_cards_doubt
                )
            )
            // Each card gets the fragment so that its actions can act on this screen.
            items(helpItems) { item ->
                HelpCard(item = item, fragment = this@MyCardFragment)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    internal fun ToolbarContent() {
        Box {
            // The header supplies the back action; the title column below is laid over it, and the
            // 64dp top padding puts the name under the header row.
            Header(
                title = stringResource(id = R.string.my_card_toolbar_title),
                showClose = false,
                onBackClick = BackAction(fragment = this@MyCardFragment),
                isDark = true
            )
            Column(
                modifier = Modifier
                    .padding(start = 32.dp, top = 64.dp, end = 32.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reading cardTitleState here recomposes the title when home data arrives.
                Text(text = cardTitleState.value, style = LocalAppTypography.current.title.bold)
            }
        }
    }

    @Composable
    internal fun ContentSection() {
        // A shared flag: while either source is loading, every item hides its text.
        val isLoading = viewModel.cardDetails.isLoading() || viewModel.homeData.isLoading()
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
            text = stringResource(id = R.string.my_card_information),
            style = LocalAppTypography.current.title.bold
        )
        // While cardTypeState is PASSWORD_CARD, the text stays hidden whatever the sources do.
        // With both sources idle the first term is true, and otherwise isLoading is true.
        InformationItem(
            header = stringResource(id = R.string.my_card_password_title),
            actionPrimary = stringResource(R.string.my_card_password_edit),
            onPrimaryAction = { ChangePasswordAction(fragment = this)(true) },
            description = stringResource(id = R.string.my_card_password_description),
            isLoading = (cardTypeState.value == CardUpdateType.PASSWORD_CARD &&
                !viewModel.homeData.isLoading() &&
                !viewModel.cardDetails.isLoading()) or isLoading
        )
        // The description is filled only once a best day is known; at -1 it is empty.
        InformationItem(
            header = stringResource(id = R.string.my_card_best_day_to_buy_title),
            actionPrimary = stringResource(R.string.my_card_best_day_to_buy_edit),
            onPrimaryAction = { BestDayToBuyAction(fragment = this)(true) },
            description = if (bestDayState.value != -1) {
                stringResource(R.string.my_card_best_day_to_buy_description, bestDayState.value)
            } else {
                ""
            },
            isLoading = isLoading
        )
        // While cardTypeState is DUE_DATE, the text is hidden except when card details and home
        // data are idle but the unlock state is still loading. In that case both terms are false.
        InformationItem(
            header = stringResource(id = R.string.my_card_expiration_day_title),
            actionPrimary = stringResource(R.string.my_card_expiration_day_edit),
            onPrimaryAction = { ChangeDueDateAction(fragment = this)(true) },
            description = if (expirationDayState.value != -1) {
                stringResource(R.string.my_card_expiration_day_description, expirationDayState.value)
            } else {
                ""
            },
            isLoading = (cardTypeState.value == CardUpdateType.DUE_DATE &&
                !viewModel.homeData.isLoading() &&
                !viewModel.cardDetails.isLoading() &&
                !viewModel.cardUnlockedState.value.isLoading()) or isLoading
        )
        // The condition item is listed only after card details succeed.
        if (viewModel.cardDetails.isSuccess()) {
            // The text joins the condition description and an available/unavailable label, both
            // chosen by hasCondition.
            InformationItem(
                header = stringResource(id = R.string.my_card_condition_title),
                actionPrimary = stringResource(R.string.my_card_condition_edit),
                onPrimaryAction = { BuyOnlineAction(fragment = this)(true) },
                description = stringResource(
                    if (viewModel.hasCondition) R.string.my_card_condition_description_true
                    else R.string.my_card_condition_description_disabled
                ) + " · " + stringResource(if (viewModel.hasCondition) R.string.available else R.string.unavailable),
                isLoading = isLoading
            )
        }
    }

    /** One of the card's information items: its value (hidden while loading) and the action that changes it. */
    @Composable
    private fun InformationItem(
        header: String,
        actionPrimary: String,
        onPrimaryAction: () -> Unit,
        description: String,
        isLoading: Boolean
    ) {
        // A null subtitle hides the text while loading; otherwise the description and the action
        // label go on two lines, and a click on the item runs the action.
        selectableItem(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            title = header,
            subtitle = if (isLoading) null else "$description\n$actionPrimary",
            onClick = onPrimaryAction
        )
    }

    /** Carries out each navigation request of the card view model once, then clears it. */
    @Composable
    private fun observeNavigation() {
        // With no pending request, nothing is composed and no effect starts.
        val navigation = cardSheetViewModel.navigation.value ?: return
        // Keyed on the request, so a new request restarts the effect.
        LaunchedEffect(navigation) {
            // Cleared before acting, so a recomposition does not carry out the same request again.
            cardSheetViewModel.navigation.value = null
            when (navigation) {
                // Finish and Back both end through onFinish.
                CardNavigation.Finish, CardNavigation.Back -> cardViewModel.onFinish()
                is CardNavigation.Destination -> cardViewModel.setStep(navigation.code)
                is CardNavigation.Update -> cardViewModel.onScrollTo(navigation.type, 0)
                CardNavigation.Offers -> cardViewModel.onConfirm()
                is CardNavigation.Faq -> cardViewModel.setStep(navigation.code)
                CardNavigation.FaqList -> cardViewModel.onOpen()
            }
        }
    }

    @Composable
    private fun observeCardDetails() {
        // Reads home data (not card details): the holder name in title case, the blocked flag and
        // the invoice status, each with a default when missing.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.homeData,
            onSuccess = { homeDataModel: HomeDataModel? ->
                cardTitleState.value = homeDataModel?.loggedUserModel?.userName?.toTitleCase() ?: ""
                isCardEnabled = homeDataModel?.blockedCard == false
                cardStatusState.value = homeDataModel?.currentInvoiceModel?.invoiceStatus ?: InvoiceStatus.OPEN
            },
            onLoading = {}
        )
    }

    @Composable
    private fun observeSelectedCard() {
        // Reads card details into the due day and the best day; a missing model or field gives -1.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.cardDetails,
            onSuccess = { cardDetailsModel: CardDetailsModel? ->
                expirationDayState.value = cardDetailsModel?.dueDateModel?.dueDate ?: -1
                bestDayState.value = cardDetailsModel?.dueDateModel?.bestDayToBuy ?: -1
            },
            onLoading = {}
        )
    }

    @Composable
    private fun observeCardEnabled() {
        // A null unlock answer counts as false when passed on as the PIN control permission.
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.cardUnlockedState.value,
            onSuccess = { cardUnlocked: Boolean? ->
                cardSheetViewModel.setPinControlAllowed(isPinControlAllowed = cardUnlocked ?: false)
            }
        )
    }

    @Composable
    private fun hideLoadingWhenLoaded() {
        // The overlay is dismissed only when card details have succeeded or failed, the unlock
        // state has succeeded and home data has succeeded. Any other combination leaves the
        // overlay as it is.
        if ((viewModel.cardDetails.isSuccess() or viewModel.cardDetails.isError()) and
            viewModel.cardUnlockedState.value.isSuccess() and
            viewModel.homeData.isSuccess()
        ) {
            // Runs once when the condition becomes true and again only if it turns false and then
            // true again.
            LaunchedEffect(true) { dismissLoading() }
        }
    }

    @Composable
    private fun observeTerms() {
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.termsState.value,
            onSuccess = { terms: ServiceDetailsModel? ->
                dismissLoading()
                if (terms != null && !terms.terms.isNullOrEmpty()) {
                    // The dialog is built on the first answer with terms and then kept, so later
                    // answers show the same instance.
                    if (expirationDialog == null) {
                        expirationDialog = TermsDialogFragment.newInstance(terms.terms, terms.validityStatus) {
                            dismissLoading()
                        }
                    }
                    expirationDialog?.showDialogOnce(this)
                } else {
                    // Null terms or an empty terms text show a generic sheet with the terms error
                    // instead.
                    showGenericSheet(description = getString(R.string.my_card_term_error))
                }
            },
            onError = { dismissLoading() }
        )
    }

    @Composable
    private fun observeUnlocked() {
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.unlockState.value,
            onSuccess = { isUnlocked: Boolean? ->
                if (isUnlocked != null) {
                    hasAccessState.value = isUnlocked
                }
                dismissLoading()
            },
            onError = { dismissLoading() }
        )
    }

    /** The due-date check's answer (ChangeDueDateAction) opens the change's onboarding, or the warning of why it can't. */
    @Composable
    private fun observeDueDate() {
        ResourceObserver.Observe(
            screen = this,
            resource = viewModel.dueDateState.value,
            onSuccess = { canChange: Boolean? ->
                viewModel.dueDateState.resetResource()
                cardViewModel.setEnabled(canChange == true)
            },
            onError = { error ->
                viewModel.dueDateState.resetResource()
                error?.let(::showError)
            }
        )
    }

    /**
     * Called with the keys of the flags that changed.
     */
    override fun report(updatedFlags: List<String>) {
        // An overlay already shown is reused, not stacked.
        showLoadingCard()
        scope.launch {
            // Waits one second before acting. For a list containing "flag_card_unlock", the unlock
            // state is fetched again and the overlay is left to the observers; any other list
            // simply dismisses the overlay.
            delay(1000)
            if (updatedFlags.contains("flag_card_unlock")) {
                viewModel.fetchCardUnlock()
            } else {
                dismissLoading()
            }
        }
    }

    companion object {
        /**
         * Logs the event under the "my_card" screen name through the fragment's trackEvent.
         */
        fun navigateToCardPage(fragment: MyCardFragment, event: String) {
            fragment.trackEvent("my_card", event)
        }
    }
}
