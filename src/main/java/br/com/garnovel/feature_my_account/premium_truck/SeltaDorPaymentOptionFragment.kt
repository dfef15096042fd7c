/*
 * Shows two selectable options, store card and Pix, and opens a bottom sheet for the chosen one.
 * Each sheet is built once and kept in a field, and its callbacks are action objects that receive
 * this fragment. onCreate reads the pre-sale guid and asks the subscription view model for the Pix
 * status, which Content reads from statusState. The price observer hands a successful payment to
 * the list callbacks or shows an error, resetting the state to neutral first so each result is
 * handled once. onDestroyView dismisses and drops both sheets.
 */
package br.com.garnovel.feature_my_account.premium_truck

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.addresses.selectableItem
import app.fragments.postNeutral
import app.fragments.showDialogOnce
import app.nav.callbacks.ListCallbacks
import app.permission.AuthCardFragment
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.userbar.Header
import app.viewmodel3.PayWithCardDialog
import app.viewmodel3.PixPaymentDialog
import app.viewmodel3.PixUnavailableSheet
import app.viewmodel3.SubscriptionViewModel
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Payment options of a premium truck pre-sale (argGuidPreSale): the store card, which goes on to
 * the card password, or Pix, when its flag is on, whose charge is generated for the pre-sale.
 */
class SeltaDorPaymentOptionFragment : AuthCardFragment() {

    /**
     * A Lazy, so the callbacks are resolved with this fragment as their parameter on the first
     * .value.
     */
    internal val callbacks = inject<ListCallbacks> { parametersOf(this) }
    internal val subscriptionViewModel: SubscriptionViewModel by viewModels()
    /**
     * Empty until onCreate runs; a missing "argGuidPreSale" argument keeps it empty.
     */
    var preSaleGuid: String = ""

    internal var primarySheet: PixPaymentDialog? = null
    internal var secondarySheet: PayWithCardDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preSaleGuid = arguments?.getString("argGuidPreSale") ?: ""
        // Reads whether Pix is offered for the premium truck.
        subscriptionViewModel.subscribe()
    }

    @Composable
    override fun renderHeader() {
        // The price state is observed before the options are drawn, on each recomposition of this
        // part.
        observePriceState()
        Content()
    }

    /**
     * The back arrow goes through the activity's back dispatcher, so any registered back handling
     * runs as with the system back.
     */
    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.payment_method_bottom_sheet_title),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @Composable
    fun observePriceState() = ResourceObserver.Observe(
        this,
        subscriptionViewModel.priceState.value,
        onSuccess = { payment ->
            // The generated Pix charge opens the Pix payment screen once.
            subscriptionViewModel.priceState.postNeutral()
            payment?.let { callbacks.value.onSelected(it) }
        },
        onError = { error ->
            subscriptionViewModel.priceState.postNeutral()
            error?.let { showError(it) }
        }
    )

    @Composable
    fun Content() {
        // Only an explicit true enables Pix. While the status is still loading or null, the option
        // shows the inactive subtitle.
        val pixEnabled = subscriptionViewModel.statusState.value.data == true
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.payment_method_bottom_sheet_text),
                modifier = Modifier.padding(vertical = 24.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size22.copy(
                    color = AppColorsLocal.LocalAppColors.current.primary.lightest
                )
            )
            selectableItem(
                modifier = Modifier.padding(bottom = 16.dp),
                title = stringResource(R.string.pay_with_garnovel_card),
                onClick = { showCardSheet() },
                icon = R.drawable.square_icon_cards_doubt
            )
            // A tap on a disabled Pix option opens PixUnavailableSheet through showDialogOnce
            // instead of the Pix sheet.
            selectableItem(
                title = stringResource(R.string.pay_with_pix),
                subtitle = if (pixEnabled) null else stringResource(R.string.payment_method_bottom_sheet_text_pix_inactive),
                onClick = { if (pixEnabled) showPixSheet() else PixUnavailableSheet().showDialogOnce(this@SeltaDorPaymentOptionFragment) },
                icon = R.drawable.square_icon_cards_doubt
            )
        }
    }

    private fun showCardSheet() {
        // The sheet is built on the first tap and reused afterwards; showDialogOnce is called on
        // every tap.
        if (secondarySheet == null) {
            secondarySheet = PayWithCardDialog().apply {
                onPayClicked = PaymentOptionSubmitAction(this@SeltaDorPaymentOptionFragment)
                onDismissed = DismissSecondarySheetAction(this@SeltaDorPaymentOptionFragment)
            }
        }
        secondarySheet?.showDialogOnce(this)
    }

    /**
     * Continue, FAQ and dismiss each map to an action object built with this fragment.
     */
    private fun showPixSheet() {
        if (primarySheet == null) {
            primarySheet = PixPaymentDialog().apply {
                onContinue = PreSaleRequestAction(this@SeltaDorPaymentOptionFragment)
                onFaq = ReloadPaymentOptionsAction(this@SeltaDorPaymentOptionFragment)
                onDismissCallback = DismissPrimarySheetAction(this@SeltaDorPaymentOptionFragment)
            }
        }
        primarySheet?.showDialogOnce(this)
    }

    /**
     * Sheets are dismissed allowing state loss, since this can run after the state is saved.
     * Clearing the fields makes the next view build new sheets.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        primarySheet?.dismissAllowingStateLoss()
        primarySheet = null
        secondarySheet?.dismissAllowingStateLoss()
        secondarySheet = null
    }
}
