/*
 * Shows a Pix payment screen inside a DialogScaffold: a total-price card, a copy-and-paste code
 * with a copy button, a QR code dialog and help links. It has two data sources. One is a
 * GetPixInformationModel parsed by renderHeader from the "pixInformationArgs" JSON argument. The
 * other is a SeltaDorPaymentModel parsed from "argPaymentPix" when the first handler passed to
 * viewModel.setHandlers runs, which also sets pixPaymentFlag. isPixPayment picks between the two
 * sources for the title, code, QR image and amount. renderHeader composes AmountSection, which
 * writes amountText during composition, and the body's PriceSection reads it, so the body total
 * depends on the header having composed.
 */
package br.com.garnovel.feature_card.payment

import card.callbacks.FormActions
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.permission.DialogScaffold
import app.ui3.ActionButton
import app.ui3.PrimaryButton
import app.ui.button2.LinkButton
import app.addresses.selectableItem
import app.fragments.SystemUtils
import app.userbar.Header
import app.theme.ColorToken
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import invoice.GetPixInformationModel
import seltador.SeltaDorPaymentModel
import app.maintenance.QrCodeDialog
import app.theme2.AppTheme
import app.fragments.showDialogOnce
import app.fragments.formatAsCurrency

class PixPaymentFragment : DialogScaffold() {

    /**
     * Resolved lazily by Koin on first access, with this fragment passed as the parameter to the
     * FormActions definition.
     */
    private val viewModel: FormActions by inject { parametersOf(this) }

    /**
     * Built on the first "see code" tap and reused on later taps; onDestroyView dismisses it and
     * sets it back to null.
     */
    internal var qrCodeDialog: QrCodeDialog? = null

    private var seltaDorPayment: SeltaDorPaymentModel? = null

    /**
     * These two fields are Compose state, so composables that read them recompose when they
     * change. seltaDorPayment is a plain field, so changing it alone triggers no
     * recomposition.
     */
    internal var pixPayment = mutableStateOf<GetPixInformationModel?>(null)
    /**
     * When true, every branch in this screen reads seltaDorPayment. When false, they read
     * pixPayment, which is parsed from arguments.
     */
    private var pixPaymentFlag = mutableStateOf(false)

    /**
     * Written by AmountSection while it composes and read by PriceSection; it holds "" until
     * AmountSection has run at least once.
     */
    private var amountText = mutableStateOf("")

    override fun getScreenName(): String {
        // A fixed label returned to DialogScaffold; it is the same in both payment modes.
        return "Cartão | Pagar Fatura - Via Pix"
    }

    @Composable
    override fun renderHeader() {
        val pixPaymentArgs = arguments?.getString("pixInformationArgs")
        // In premium-truck mode the header skips argument parsing and shows the amount from
        // seltaDorPayment. Otherwise it needs "pixInformationArgs", and without that argument the
        // header renders nothing and the total stays "".
        if (isPixPayment()) {
            AmountSection()
        } else {
            pixPaymentArgs?.let {
                val pixPayment: GetPixInformationModel = Gson()
                    .fromJson(pixPaymentArgs, GetPixInformationModel::class.java)
                // The parsed model is stored in state before AmountSection composes, so
                // AmountSection reads the value just set through getPixInformation in the same
                // pass.
                this@PixPaymentFragment.pixPayment.value = pixPayment
                AmountSection()
            }

        }
    }

    @Composable
    override fun renderBody() {

        // The lambda sets the flag before it assigns the payment. The premium-truck payment is a
        // plain field, so it is picked up by the recomposition that the flag change schedules.
        // On the home tab (the premium truck flow) the payment comes from "argPaymentPix";
        // elsewhere nothing changes. Checked once per entry into composition.
        LaunchedEffect(true) { viewModel.setHandlers({
            // pixPaymentFlag is private and this is its only write, so once this handler runs the
            // screen stays in premium-truck mode for the life of this fragment instance.
            this@PixPaymentFragment.pixPaymentFlag.value = true
            this@PixPaymentFragment.seltaDorPayment =
                arguments?.getString("argPaymentPix")?.let {
                    // An argument that is present but malformed leaves seltaDorPayment null,
                    // so the code and amount fall back to empty strings.
                    try {
                        Gson().getAdapter(TypeToken.get(SeltaDorPaymentModel::class.java)).fromJson(it)
                    } catch (e: Exception) {
                        null
                    }
                }
        }, {}) }

        // Box stacks its children, so the header and the price card share the top-left origin; the
        // card's 64dp top padding offsets it downward.
        Box {
            TopBar()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllowingStateLoss avoids the exception a plain dismiss can raise after state is
        // saved. Clearing the field makes the next view build a fresh dialog from current data
        // instead of reusing one tied to the destroyed view.
        qrCodeDialog?.dismissAllowingStateLoss()
        qrCodeDialog = null
    }

    //region UI Components
    @Composable
    fun TopBar() {
        // The close action logs "close" before it calls submit, so the click is recorded even if
        // submit leaves the screen.
        Header(
            title =
                if (isPixPayment())
                    stringResource(R.string.statement_pay_with_pix)
                else stringResource(R.string.payment_slip_code_toolbar_title),
            showClose = true,
            showBack = false,
            onCloseClick = {
                logButtonClick("close")
                viewModel.submit()
            }
        )
        Column {
            PriceSection()
        }
    }

    @Composable
    fun PixCodeSection() {
        // remember keeps the flag across recompositions of PixCodeSection, but it starts again at
        // false whenever the section re-enters composition.
        val isCopied = remember { mutableStateOf(false) }

        Box(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .background(AppTheme.colors.neutral.surface, RoundedCornerShape(8.dp))
                    .border(1.5.dp, AppTheme.colors.primary.border, RoundedCornerShape(8.dp))
                    .fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = stringResource(R.string.pix_payment_code_text),
                        modifier = Modifier.padding(bottom = 8.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title.medium.copy(color = AppTheme.colors.neutral.gray1)
                    )

                    Text(
                        text = stringResource(R.string.pix_payment_code_information),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.regular.copy(color = AppTheme.colors.neutral.gray1)
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Box(
                        modifier = Modifier
                            .background(AppTheme.colors.neutral.gray4, RoundedCornerShape(8.dp))
                    ) {
                        // Shows the same string that the copy button puts on the clipboard, chosen
                        // by the same isPixPayment check.
                        Text(
                            text =
                                if (isPixPayment()) seltaDorPayment?.pixCopyAndPaste
                                    ?: ""
                                else getPixInformation().let { pixInformationModel -> pixInformationModel?.emv.toString() },
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.heading.medium.copy(color = AppTheme.colors.neutral.gray1)
                        )
                    }

                    Text(
                        text = stringResource(R.string.premium_truck_pay_with_pix_tip),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.regular.copy(color = AppTheme.colors.neutral.gray2)
                    )

                    PrimaryButton(
                        text = stringResource(R.string.see_code),
                        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                        onClick = {
                            if (qrCodeDialog == null) {
                                // Building and tracking happen only on the first tap. The dialog
                                // captures the image or QR string current at that moment, and a
                                // missing source passes "", so later changes to the payment do not
                                // reach an already built dialog.
                                trackEvent(bundleOf("nome" to "Ver QR Code"), "click_botao")
                                qrCodeDialog = QrCodeDialog.newInstance(
                                    if (isPixPayment()) seltaDorPayment?.imageBase64
                                        ?: "" else getPixInformation()?.qrCode ?: "",
                                    onShare = ShareQrCodeAction(this@PixPaymentFragment),
                                    onDismissEvent = DismissBottomSheetAction(this@PixPaymentFragment)
                                )
                            }
                            qrCodeDialog?.let {
                                // Runs on every tap, both right after creation and when the cached
                                // dialog is reused.
                                it.showDialogOnce(this@PixPaymentFragment)
                            }
                        }
                    )
                    // Trace: a tap on copy at t=0 sets the flag, this branch composes and its
                    // LaunchedEffect starts; at t=2000 ms the flag returns to false and the copy
                    // button shows again. If the section leaves composition first, the effect is
                    // cancelled and the reset is skipped.
                    if (isCopied.value) {
                        ActionButton(
                            text = stringResource(R.string.code_copied),
                            enabled = true,
                            onClick = {},
                            startIcon = R.drawable.icon_outline_check_cicle_white
                        )
                        // Resets the copied feedback after two seconds
                        LaunchedEffect(Unit) {
                            delay(2000)
                            isCopied.value = false
                        }
                    } else {
                        // The copy button exists only while isCopied is false, so repeated taps
                        // cannot happen during the two-second confirmation. isCopied is set before
                        // the clipboard call, so the confirmation appears even when context is
                        // null and nothing is copied.
                        ActionButton(
                            text = stringResource(R.string.payment_slip_code_button_copy),
                            enabled = true,
                            color = AppTheme.colors.primary.main,
                            backgroundColor = ColorToken.Text(),
                            onClick = {
                                trackEvent(bundleOf("nome" to "Copiar código"), "click_botao")
                                isCopied.value = true
                                context?.let { context ->
                                    SystemUtils.copyToClipboard(
                                        context,
                                        getString(R.string.payment_slip_code_button_copy),
                                        if (isPixPayment()) seltaDorPayment?.pixCopyAndPaste
                                            ?: ""
                                        else getPixInformation().let { pixInformationModel -> pixInformationModel?.emv.toString() },
                                        getString(R.string.payment_slip_code_button_copied_action)
                                    )
                                }
                            },
                            startIcon = R.drawable.icon_outline_copy_02
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun AmountSection() {
        // This state write runs each time AmountSection composes. A null payment or a null value
        // yields "", and PriceSection then shows an empty total.
        amountText.value =
            if (isPixPayment()) seltaDorPayment?.value?.formatAsCurrency()
                ?: ""
            else getPixInformation().let { pixInformationModel ->
                pixInformationModel?.value?.formatAsCurrency()
                    ?: ""
            }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            ) {
                // Both children share the Box. The section is pushed down by its 40dp top padding,
                // while the icon is aligned TopCenter, so the icon sits in that gap above the
                // card.
                PixCodeSection()
                Image(
                    painter = painterResource(id = R.drawable.square_icon_others_pix_payment),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
            // The link is composed only in premium-truck mode; in the other mode nothing takes its
            // place.
            if (isPixPayment()) {
                // Opens the contracted services list (premium truck).
                LinkButton(
                    text = stringResource(R.string.see_my_contracted_services),
                    modifier = Modifier.padding(bottom = 16.dp),
                    onClick = { viewModel.hideSpinner() }
                )
            }
            // Opens FAQ answer 37 about Pix.
            selectableItem(
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                title = stringResource(R.string.pix_information_description),
                onClick = { viewModel.setStep(37) },
                showArrow = true,
                icon = R.drawable.square_icon_cards_doubt
            )
        }
    }

    @Composable
    fun PriceSection() {
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 64.dp, end = 16.dp)
        ) {
            Box(
                modifier = Modifier
                    .background(AppTheme.colors.neutral.surface, RoundedCornerShape(8.dp))
                    .border(1.5.dp, AppTheme.colors.primary.border, RoundedCornerShape(8.dp))
                    .fillMaxWidth()
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.icon_outline_money),
                            contentDescription = null,
                            modifier = Modifier.padding(top = 16.dp, end = 8.dp),
                            tint = AppTheme.colors.neutral.gray1
                        )
                        Text(
                            text = stringResource(R.string.total_price),
                            modifier = Modifier.padding(top = 16.dp),
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.label.bold.copy(color = AppTheme.colors.neutral.gray1)
                        )
                    }
                    // Reading amountText.value here subscribes this Text, so it recomposes when
                    // AmountSection writes a new amount.
                    Text(
                        text = amountText.value,
                        modifier = Modifier.padding(vertical = 16.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.heading.large.copy(color = AppTheme.colors.neutral.gray1)
                    )
                }
            }
        }
    }
    //endregion

    internal fun getPixInformation(): GetPixInformationModel? {
        // Reading .value here subscribes the calling composable to pixPayment, so a later
        // assignment recomposes the code, the amount and the QR source.
        return pixPayment.value
    }

    /**
     * The premium truck payment read from "argPaymentPix", in premium truck mode.
     */
    internal fun getSeltaDorPayment(): SeltaDorPaymentModel? = seltaDorPayment

    internal fun isPixPayment(): Boolean {
        // Reading the state value subscribes composable callers, which is what lets the title,
        // code and amount switch when the setHandlers lambda sets the flag.
        return pixPaymentFlag.value
    }

    companion object {
        const val DEFAULT_KEY: Int = 0
    }
}
