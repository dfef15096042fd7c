/*
 * Shows a dialog that summarizes a purchase passed in the fragment arguments under
 * "data_via_qr_code". The summary is a scrollable stack of bordered sections: a card with the
 * formatted total, then a product table, an installment table and a payment table, with decline
 * and confirm buttons below. renderBody reads the CheckoutData into summary on every composition,
 * registers an observer on the view model's items, and then draws the content. Confirming runs a
 * payment-confirmation action on a background coroutine scope that is cancelled in onDestroy.
 * Declining sends a back press.
 */
package br.com.garnovel.feature_card.purchase_summary

import app.ui3.ActionButton
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.DialogScaffold
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import extensions.formatCurrency
import extensions.getParcelableCompat
import extensions.resetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import card.callbacks.StatementView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.card.purchase.CardViewModel
import app.card.purchase.CheckoutData
import app.format.formatProductName
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography

class PurchaseSummaryFragment : DialogScaffold() {
    internal val viewModel: CardViewModel by viewModels()
    /**
     * Resolved lazily through Koin, with this fragment passed as the construction parameter.
     */
    private val loader: StatementView by inject { parametersOf(this) }
    /**
     * Null until renderBody reads the arguments, and also null when the argument is absent. Every
     * section reads it through safe calls, so a null summary gives an empty title and sections
     * that show only their headings.
     */
    internal var summary: CheckoutData? = null
    /**
     * Not bound to the fragment or view lifecycle, so it is cancelled by hand in onDestroy. Work
     * launched here runs off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logs the screen view once per attach, before any view exists.
        trackScreenView("purchase_summary")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The fragment-scoped view model outlives the view, so its items state is passed to
        // resetState each time the view is torn down.
        resetState(viewModel.items)
    }

    override fun onDestroy() {
        // Cancels any confirmation still running before the fragment finishes destroying.
        scope.cancel()
        super.onDestroy()
    }

    @Composable
    override fun renderBody() {
        // Runs on every recomposition of the body, re-reading the argument each time rather than
        // caching it.
        summary = arguments?.getParcelableCompat("data_via_qr_code", CheckoutData::class.java)

        // The observer is registered before the content, in the same composition.
        observeNavigation()
        renderSummaryContent()
    }

    @Composable
    override fun renderHeader() =
        ShowDialog(
            title = stringResource(R.string.purchase_qr_code),
            onDismiss = {
                trackButtonClick("purchase_summary", "back")
            },
        )

    @Composable
    fun renderButtons() {
        // Declining logs the click and then dispatches a back press. If the fragment is detached,
        // activity is null and nothing else happens.
        TextButton(
            text = stringResource(R.string.not_confirm_payment_button_text),
            modifier = Modifier.padding(
                start = 16.dp, end = 16.dp, top = 24.dp,
            ),
            onClick = {
                trackButtonClick("purchase_summary", "do_not_confirm")
                activity?.onBackPressedDispatcher?.onBackPressed()
            },
        )

        ActionButton(
            text = stringResource(R.string.confirm_payment_button_text),
            modifier = Modifier.padding(
                top = 16.dp,
                bottom = 24.dp,
            ),
            enabled = true,
            onClick = {
                trackButtonClick("purchase_summary", "confirm_payment")
                scope.launch {
                    // Builds the action with this fragment and invokes it on the Default
                    // dispatcher, so it does not run on the main thread.
                    SendPaymentConfirmationAction(this@PurchaseSummaryFragment)()
                }
            },
        )
    }

    @Composable
    fun observeNavigation() {
        // Passes the current value of items. The first callback shows a toast through the loader
        // and enables it; the second disables it.
        ResourceObserver.Observe(
            this,
            viewModel.items.value,
            {
                loader.showToast("resultBackPurchaseSummaryFragment")
                loader.setEnabled(true)
            },
            {
                loader.setEnabled(false)
            },
        )
    }

    @Composable
    fun renderSummaryContent() {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this scrolling column all the height the buttons leave free, so the
            // buttons stay pinned below the tables.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // An absent summary renders an empty title card.
                renderTitle(summary?.let { formatCurrency(it.total) } ?: "")

                Spacer(modifier = Modifier.height(16.dp))
                // PRODUCT TABLE
                renderSection(stringResource(R.string.purchase_summary_product_table_title)) {
                    // An item with quantity above 1 is drawn once per unit, each row showing
                    // itemPrice as given. A quantity of 1, 0 or less takes the else branch and
                    // gives a single row. For example, quantity 3 with one fee yields three
                    // identical item rows and then one fee row, because fees are not repeated per
                    // unit.
                    summary?.items?.forEach { item ->
                        if (item.quantity > 1) {
                            repeat(item.quantity) {
                                renderRow(formatProductName(item.description), item.itemPrice)
                            }
                        } else {
                            renderRow(formatProductName(item.description), item.itemPrice)
                        }
                        item.fees?.forEach { productTax ->
                            renderRow(formatProductName(productTax.description), formatCurrency(productTax.amount))
                        }
                    }
                    // Order-level fees come after every item and its own fees, with amounts
                    // formatted as currency.
                    summary?.fees?.forEach { deliveryFee ->
                        renderRow(formatProductName(deliveryFee.description), formatCurrency(deliveryFee.amount))
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                // INSTALLMENT TABLE
                renderSection(stringResource(R.string.purchase_summary_installment_table_title)) {
                    summary?.installments?.forEach { installment ->
                        val paymentWay = if (installment.number == 1) {
                            stringResource(R.string.purchase_summary_cash_payment)
                        } else {
                            getString(R.string.number_of_parcels, installment.number.toString())
                        }

                        renderRow(paymentWay, formatCurrency(installment.amount))
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                // PAYMENT TABLE
                renderSection(stringResource(R.string.purchase_summary_payment_table_title)) {
                    // The payment row appears only when payment.installments is exactly 0. A null
                    // summary or payment compares null to 0, which is false, so the section shows
                    // only its heading.
                    if (summary?.payment?.installments == 0) {
                        val paymentWay = stringResource(R.string.purchase_summary_payment_garnovel_card)
                        // The empty-string fallback only applies if payment is null, which the
                        // check above already excludes.
                        val paymentValue = summary?.payment?.let {
                            formatCurrency(it.total)
                        } ?: ""

                        renderRow(paymentWay, paymentValue)
                    }
                }
            }

            // Placed outside the scrolling column, so the buttons are never scrolled away.
            renderButtons()
        }
    }

    @Composable
    fun renderSection(title: String, content: @Composable ColumnScope.() -> Unit) {
        GarnovelColumn(
            Modifier
                .fillMaxWidth()
                .border(1.5.dp, LocalAppColors.current.primary.border, RoundedCornerShape(8.dp))
                .background(LocalAppColors.current.neutral.surface, RoundedCornerShape(8.dp))
                .padding(16.dp),
        ) {
            Row {
                // Vertical accent bar, 6 by 25 dp, centered against the title text.
                Box(
                    modifier = Modifier
                        .height(25.dp)
                        .width(6.dp)
                        .background(LocalAppColors.current.primary.main, RoundedCornerShape(4.dp))
                        .align(Alignment.CenterVertically),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = title,
                    style = LocalAppTypography.current.subtitle.bold.copy(
                        color = LocalAppColors.current.neutral.strong,
                    ),
                )
            }
            content()
        }
    }

    @Composable
    fun renderRow(firstColumn: String, secondColumn: String) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            GarnovelColumn(Modifier.weight(1f)) {
                Text(text = firstColumn)
            }
            Spacer(modifier = Modifier.width(24.dp))

            Text(
                text = secondColumn,
                style = LocalAppTypography.current.body.medium.copy(
                    color = LocalAppColors.current.neutral.regular,
                ),
            )
        }
    }

    @Composable
    fun renderTitle(text: String) {
        // Flat card with a 64 dp minimum width, so an empty total still shows a visible box.
        Card(
            modifier = Modifier.widthIn(min = 64.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = LocalAppColors.current.neutral.surface,
            border = BorderStroke(1.5.dp, LocalAppColors.current.primary.border),
            elevation = 0.dp,
        ) {
            Text(text = text)
        }
    }
}
