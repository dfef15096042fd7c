package br.com.garnovel.feature_card.my_card

import my_card.actions.BackAction
import my_card.actions.BestDayToBuyAction
import my_card.actions.ChangeDueDateAction
import my_card.actions.ChangePasswordAction
import actions.ConditionTermsAction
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
import bestday.BestDayToBuyBottomSheet
import campaign.dialog.CampaignDialog
import card.access.viewmodel.CardAccessViewModel
import cardheader.CardHolderName
import app.cardmodel.CardDetailsModel
import com.artech.eaplic.garnovel.R
import extensions.getNavigationResult
import extensions.removeNavigationResult
import extensions.resetResource
import app.fragments.showDialogOnce
import app.fragments.toTitleCase
import app.compose.fields.DialogItem
import app.compose.fields.DialogType
import app.compose.fields.TitledList
import flags.RegisterFlagsListenerUseCase
import flags.UnregisterFlagsListenerUseCase
import app.format.ErrorReporter
import app.permission.AuthCardFragment
import base.ResourceObserver
import invoice.InvoiceStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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
import app.theme2.NeutralPalette
import app.theme2.SecondaryPalette
import app.userbar.Header

class MyCardFragment : AuthCardFragment(), ErrorReporter {

    internal val viewModel: PurchaseViewModel by viewModels()
    internal val cardSheetViewModel: CardAccessViewModel by viewModel()

    internal val cardTitleState = mutableStateOf("")
    private val cardSubtitleState = mutableStateOf("")
    /**
     * -1 means the day has not loaded yet. The observers also write -1 when card details lack it.
     */
    private val expirationDayState = mutableStateOf(-1)
    private val bestDayState = mutableStateOf(-1)
    internal val cardStatusState = mutableStateOf(InvoiceStatus.OPEN)
    internal val cardTypeState = mutableStateOf<CardUpdateType?>(null)
    /**
     * This scope runs on the main thread, so its coroutines can write Compose state directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * These are the flag keys both registered and unregistered. report checks the same key.
     */
    private val flagKeys = listOf("flag_card_unlock")
    internal val hasAccessState = mutableStateOf(false)
    var expirationDialog: TermsDialogFragment? = null
    var conditionDialog: CampaignDialog? = null
    var bestDayDialog: BestDayToBuyBottomSheet? = null
    internal var isCardEnabled: Boolean = false
    var bottomSheetDialog: UnavailableCardBottomSheet? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        trackScreen("my_card")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same flagKeys list that was registered in renderBody is unregistered here.
        viewModel.unregisterFlagsListenerUseCase.execute(UnregisterFlagsListenerUseCase.Params(flagKeys, null))
        // The resources are reset so the next view starts empty instead of handling the old
        // results again, such as reopening the terms dialog.
        viewModel.cardDetailsState.resetResource()
        viewModel.dueDateState.resetResource()
        viewModel.cardUnlockedState.resetResource()
        viewModel.homeDataState.resetResource()
        viewModel.termsState.resetResource()
        viewModel.passwordState.resetResource()
        // dismissAllowingStateLoss is used because the view can be torn down after state is saved.
        // Each dialog reference is cleared so the next view builds a new one.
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
     * This only records the event under the "my_card" screen name. No navigation happens here.
     */
    fun navigateToCardPage(event: String) = navigateToCardPage(this, event)

    @Composable
    override fun renderHeader() {
        // This screen draws its own toolbar inside the list
    }

    @Composable
    override fun renderBody() {
        // Back presses go to the card access view model instead of the default back behaviour.
        BackHandler { cardSheetViewModel.onBackPressed() }
        // The key is constant, so this runs once when renderBody enters composition, not on each
        // recomposition.
        LaunchedEffect(true) {
            viewModel.registerFlagsListenerUseCase.execute(
                RegisterFlagsListenerUseCase.Params(flagKeys, this@MyCardFragment),
                onSuccess = { flags -> viewModel.onFlagsLoaded(flags) },
                onError = { error -> viewModel.onFlagsError(error) }
            )
            viewModel.fetchCardUnlock()
            viewModel.fetchHomeData()
            viewModel.fetchCardDetails()
            try {
                // Result sent back by the password and due date screens
                getNavigationResult<String>("resultBackMyProfileOrCardFragment")
                    ?.observe(viewLifecycleOwner) { result ->
                        if (!result.isNullOrBlank()) {
                            // first throws when no CardUpdateType has this value, so the result
                            // string must be one of the CardUpdateType values.
                            val updateType = CardUpdateType.values().first { it.value == result }
                            // This value drives the loading flags of the password and due date
                            // items in InformationSection.
                            cardTypeState.value = updateType
                            // The result is removed once handled so the same update is not applied
                            // again when this observer is attached on a later visit.
                            removeNavigationResult("resultBackMyProfileOrCardFragment")
                            // Both sources are fetched again because the card title, status and
                            // invoice days shown here come from them.
                            scope.launch {
                                viewModel.fetchHomeData()
                                viewModel.fetchCardDetails()
                            }
                        }
                    }
            } catch (e: Exception) {
                return@LaunchedEffect
            }
        }
        // These observers are composables and run again on every recomposition of renderBody.
        observeCardDetails()
        observeSelectedCard()
        observeCardEnabled()
        hideLoadingWhenLoaded()
        observeTerms()
        observeUnlocked()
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
            // The toolbar and information section share one list item so they scroll together with
            // the help cards.
            item {
                ToolbarContent()
                InformationSection()
            }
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
            items(helpItems) { item ->
                HelpCard(item = item, fragment = this@MyCardFragment)
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
    }

    @Composable
    internal fun ToolbarContent() {
        Box {
            Header(
                title = stringResource(id = R.string.my_card_toolbar_title),
                showCloseIcon = false,
                onBackIconAction = { BackAction(fragment = this@MyCardFragment) },
                isTransparent = true
            )
            Column(
                modifier = Modifier
                    .padding(start = 32.dp, top = 64.dp, end = 32.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CardHolderName(name = cardTitleState.value)
            }
        }
    }

    @Composable
    private fun InformationSection() {
        // While either source is loading, every item shows as loading.
        val isLoading = viewModel.cardDetails.isLoading() || viewModel.homeData.isLoading()
        val header = stringResource(id = R.string.my_card_information)
        val passwordItem = DialogItem(
            header = stringResource(id = R.string.my_card_password_title),
            actionPrimary = stringResource(R.string.my_card_password_edit),
            onPrimaryAction = { ChangePasswordAction(fragment = this) },
            description = stringResource(id = R.string.my_card_password_description),
            isLoading = (cardTypeState.value == CardUpdateType.PASSWORD_CARD &&
                !viewModel.homeData.isLoading() &&
                !viewModel.cardDetails.isLoading()) or isLoading
        )
        val bestDayItem = DialogItem(
            header = stringResource(id = R.string.my_card_best_day_to_buy_title),
            actionPrimary = stringResource(R.string.my_card_best_day_to_buy_edit),
            onPrimaryAction = { BestDayToBuyAction(fragment = this) },
            description = if (bestDayState.value != -1) {
                stringResource(R.string.my_card_best_day_to_buy_description, bestDayState.value)
            } else {
                ""
            },
            isLoading = isLoading
        )
        val expirationItem = DialogItem(
            header = stringResource(id = R.string.my_card_expiration_day_title),
            actionPrimary = stringResource(R.string.my_card_expiration_day_edit),
            onPrimaryAction = { ChangeDueDateAction(fragment = this) },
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
        // The condition item is listed only after card details succeed. Otherwise it is null and
        // listOfNotNull drops it.
        val conditionItem = if (viewModel.cardDetails.isSuccess()) {
            DialogItem(
                header = stringResource(id = R.string.my_card_condition_title),
                type = DialogType.WITH_TAG,
                actionPrimary = stringResource(R.string.my_card_condition_edit),
                onPrimaryAction = { ConditionTermsAction(fragment = this) },
                description = stringResource(
                    if (viewModel.hasCondition) R.string.my_card_condition_description_true
                    else R.string.my_card_condition_description_disabled
                ),
                isLoading = isLoading,
                tagText = if (viewModel.hasCondition) R.string.available else R.string.unavailable,
                tagColor = if (viewModel.hasCondition) SecondaryPalette.success else NeutralPalette.disabled
            )
        } else {
            null
        }
        TitledList(
            header = header,
            items = listOfNotNull(passwordItem, bestDayItem, expirationItem, conditionItem)
        )
    }

    @Composable
    private fun observeCardDetails() {
        ResourceObserver.Observe(
            fragment = this,
            resource = viewModel.homeData,
            onSuccess = { homeDataModel: HomeDataModel? ->
                cardTitleState.value = homeDataModel?.cardHolder?.name?.toTitleCase() ?: ""
                cardSubtitleState.value = homeDataModel?.cardHolder?.description ?: ""
                isCardEnabled = homeDataModel?.isCardEnabled ?: false
                cardStatusState.value = homeDataModel?.invoice?.status ?: InvoiceStatus.OPEN
            },
            onLoading = {}
        )
    }

    @Composable
    private fun observeSelectedCard() {
        ResourceObserver.Observe(
            fragment = this,
            resource = viewModel.cardDetails,
            onSuccess = { cardDetailsModel: CardDetailsModel? ->
                expirationDayState.value = cardDetailsModel?.invoiceDays?.expirationDay ?: -1
                bestDayState.value = cardDetailsModel?.invoiceDays?.bestDayToBuy ?: -1
            },
            onLoading = {}
        )
    }

    @Composable
    private fun observeCardEnabled() {
        ResourceObserver.Observe(
            fragment = this,
            resource = viewModel.cardUnlockedState.value,
            onSuccess = { cardUnlocked: Boolean? ->
                cardSheetViewModel.setPinControlAllowed(isPinControlAllowed = cardUnlocked ?: false)
            }
        )
    }

    @Composable
    private fun hideLoadingWhenLoaded() {
        // Card details may end in success or error, but card unlock and home data must both
        // succeed before the loading overlay goes away.
        if ((viewModel.cardDetails.isSuccess() or viewModel.cardDetails.isError()) and
            viewModel.cardUnlockedState.value.isSuccess() and
            viewModel.homeData.isSuccess()
        ) {
            HideLoading()
        }
    }

    @Composable
    private fun observeTerms() {
        ResourceObserver.Observe(
            fragment = this,
            resource = viewModel.termsState.value,
            onSuccess = { terms: ServiceDetailsModel? ->
                dismissLoading()
                if (terms != null && !terms.terms.isNullOrEmpty()) {
                    // The terms dialog is built once and reused, and showDialogOnce keeps it from
                    // being shown twice.
                    if (expirationDialog == null) {
                        expirationDialog = TermsDialogFragment.newInstance(terms.terms, terms.title) {
                            dismissLoading()
                        }
                    }
                    expirationDialog?.showDialogOnce(this)
                } else {
                    // Null terms, or terms with empty text, show the error sheet instead of the
                    // dialog.
                    showGenericSheet(description = getString(R.string.my_card_term_error))
                }
            },
            onError = { dismissLoading() }
        )
    }

    @Composable
    private fun observeUnlocked() {
        ResourceObserver.Observe(
            fragment = this,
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

    /**
     * This is called by the flags listener registered in renderBody with this fragment as the
     * reporter. updatedFlags holds the keys whose values changed.
     */
    override fun report(updatedFlags: List<String>) {
        // This check keeps a second loading overlay from being stacked on one already shown.
        if (!isLoadingVisible()) {
            showLoading()
        }
        scope.launch {
            // The refetch starts 1000 ms after the report arrives.
            delay(1000)
            // When the unlock flag changed, loading is left to the refetch observers to hide. For
            // any other flag it is hidden here.
            if (updatedFlags.contains("flag_card_unlock")) {
                viewModel.fetchCardUnlock()
            } else {
                dismissLoading()
            }
        }
    }

    companion object {
        fun navigateToCardPage(fragment: MyCardFragment, event: String) {
            fragment.trackEvent("my_card", event)
        }
    }
}
