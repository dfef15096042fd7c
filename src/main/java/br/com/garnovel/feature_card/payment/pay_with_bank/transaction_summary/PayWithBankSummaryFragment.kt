/*
 * Shows a summary screen before a bank payment. It reads an institution and a document from the
 * fragment arguments as JSON, asks the view model's repository once for the payment data, and
 * renders the institution card, amount, date, terms link and a continue button. The view model's
 * uiState supplies both the data and the loading flag. That flag is passed down to the
 * composables, which hand it to shimmer, and several of them blank or hide their content while it
 * is set. The terms dialog and the load-error dialog are each created on first need, kept in a
 * field and reused, and onDestroyView dismisses and clears both.
 */
package br.com.garnovel.feature_card.payment.pay_with_bank.transaction_summary

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import base.BaseComposeFragment
import app.ui3.ActionButton
import card.callbacks.FormActions
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.format.formatDate
import app.format.parseDate
import app.maintenance.MessageDialog
import app.documents.DocumentRequestModel
import effects.shimmer
import app.util.formatCurrency
import app.fragments.hideKeyboard
import extensions.setLoading
import app.fragments.showDialogOnce
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.talvalia.TalvaLiaBrandModel
import app.talvalia.TalvaLiaRequestModel
import app.talvalia.PostTalvaLiaModel
import resource.collectAsState
import resource.isEnabled
import app.home.isLoading
import pelbenia.ErrorLogLambda
import pelbenia.PaymentResultLambda
import pelbenia.PaymentSummaryViewModel
import pelbenia.FragmentSubmitLambda
import app.terms.HtmlDialogFragment
import theme.BodyTypography
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import theme.NeutralColors
import app.util.svgToBitmap
import app.userbar.Toolbar

/**
 * Compose fragment whose renderBody starts the summary request and lays out the screen, and whose
 * renderHeader supplies the toolbar. The nested composables are member functions, so they can read
 * viewModel, call getString and startActivity, and show the dialogs held in the fields.
 */
class PayWithBankSummaryFragment : BaseComposeFragment() {

    /**
     * Built lazily on the first tap on the terms link and reused for later taps. onDestroyView
     * sets it back to null, so a recreated view builds a new one.
     */
    var termsDialog: HtmlDialogFragment? = null
    /**
     * Created on the first error reported by LoadData and reused for later errors. It is cleared
     * in onDestroyView.
     */
    var messageDialog: MessageDialog? = null
    val viewModel: PaymentSummaryViewModel by viewModel()

    /**
     * The fragment itself is passed as the Koin parameter. The toolbar's back action calls submit
     * on this object instead of popping the back stack directly.
     */
    internal val formActions: FormActions by inject { parametersOf(this) }

    @Composable
    override fun renderBody() {
        // Both arguments are JSON strings decoded with Gson. A missing argument or malformed JSON
        // gives null instead of an exception, and everything below tolerates a null model.
        val institutionDataArgsModel =
            arguments?.getString("institutionDataArgs")?.let {
                try {
                    Gson().getAdapter(TypeToken.get(TalvaLiaBrandModel::class.java)).fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }
        val billetModel =
            arguments?.getString("billetsArgs")?.let {
                try {
                    Gson().getAdapter(TypeToken.get(DocumentRequestModel::class.java)).fromJson(it)
                } catch (e: Exception) {
                    null
                }
            }

        // The constant key makes this effect run once when renderBody enters composition, not on
        // every recomposition.
        LaunchedEffect(true) {
            val summaryViewModel = viewModel
            // The document is sent only when it parsed and its month is non-zero. For example, a
            // billet with month 0 gives an empty documents list.
            val billets = if (billetModel != null && billetModel.month != 0) listOf(billetModel) else emptyList()
            // When the institution argument is absent or unparsable, idBrand is the empty string.
            val request = TalvaLiaRequestModel(idBrand = institutionDataArgsModel?.idBrand ?: "", documents = billets)
            // setLoading is applied to the state flow before execute starts the request. The two
            // lambdas wrap the view model, so the error log and the payment result are delivered
            // back through it.
            summaryViewModel.uiStateFlow().setLoading()
            summaryViewModel.repository.execute(
                request,
                ErrorLogLambda(summaryViewModel),
                PaymentResultLambda(summaryViewModel),
            )
        }

        // The same uiState feeds the content here and the error handling in LoadData. data is null
        // until a result arrives, so the amount and date are shown as empty strings until then.
        SummaryContent(viewModel.uiState().data, viewModel.uiState().isLoading(), institutionDataArgsModel)
        LoadData()
    }

    @Composable
    override fun renderHeader() {
        Toolbar(
            title = stringResource(id = R.string.pay_with_bank_summary_toolbar_title),
            onBackClick = { formActions.submit() },
        )
    }

    companion object {
        /**
         * Lives in the companion, so a single mutable value is shared by every instance of this
         * fragment.
         */
        var placeholderText = ""
    }

    /**
     * Lays out a scrolling area that takes the remaining height, then a divider and the continue
     * button pinned below it. viewState is the loading flag and is passed both to
     * ExpandableSection, as expandedDefault, and to PaymentDetails.
     */
    @Composable
    fun SummaryContent(
        uiState: PostTalvaLiaModel?,
        viewState: Boolean,
        institutionDataArgsModel: TalvaLiaBrandModel?,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier =
                    Modifier.verticalScroll(rememberScrollState())
                        .padding(16.dp)
                        .weight(1f)
                        .wrapContentHeight(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.pay_with_bank_summary_title),
                    style =
                        LocalAppTypography.current.heading.small.copy(
                            color = LocalAppColors.current.neutral.high,
                            textAlign = TextAlign.Center,
                        ),
                )
                Spacer(modifier = Modifier.size(16.dp))
                // title receives the institution logo string, not a heading. complement receives
                // the details URL, and items receives the corporate name of each company. Any null
                // along the chain becomes an empty value.
                ExpandableSection(
                    title = institutionDataArgsModel?.logo ?: "",
                    subtitle = institutionDataArgsModel?.name ?: "",
                    complement = institutionDataArgsModel?.urlDetails ?: "",
                    items = institutionDataArgsModel?.companies?.map { it.corporateName } ?: emptyList(),
                    expandedDefault = viewState,
                )
                Spacer(modifier = Modifier.size(16.dp))
                PaymentDetails(
                    amount = uiState?.value?.formatCurrency() ?: "",
                    date = uiState?.registerDate?.let { formatDate(parseDate(it)) } ?: "",
                    isLoading = viewState,
                )
                TermsText()
            }
            Divider(color = LocalAppColors.current.neutral.low)
            // The button receives the logo string, or the empty string when there is no
            // institution model.
            ContinueButton(institutionDataArgsModel?.logo ?: "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // dismissAllowingStateLoss is used because the view may be torn down after the state has
        // been saved, when a plain dismiss would throw. Nulling the fields lets the next view
        // create fresh dialogs.
        termsDialog?.dismissAllowingStateLoss()
        termsDialog = null
        messageDialog?.dismissAllowingStateLoss()
        messageDialog = null
        hideKeyboard()
    }

    @Composable
    fun TermsText() {
        // Builds first part, annotated link text, complement. Only the middle span carries the tag
        // annotation, and pop ends it so the complement is not clickable.
        val styledText = buildAnnotatedString {
            append(stringResource(id = R.string.pay_with_bank_summary_terms_and_conditions_first))
            withStyle(SpanStyle(color = NeutralColors.medium)) {
                pushStringAnnotation(
                    tag = stringResource(id = R.string.pay_with_bank_summary_terms_and_conditions_tag),
                    annotation = stringResource(id = R.string.annotation),
                )
                append(getString(R.string.pay_with_bank_summary_terms_and_conditions))
                pop()
            }
            append(stringResource(R.string.pay_with_bank_summary_terms_and_conditions_complement))
        }

        ClickableText(
            text = styledText,
            modifier = Modifier.padding(top = 16.dp),
            style =
                LocalAppTypography.current.body.regular.copy(
                    color = LocalAppColors.current.primary.main,
                    textAlign = TextAlign.Center,
                ),
            onClick = { offset ->
                val tag = styledText.getStringAnnotations(offset, offset).firstOrNull()?.tag
                if (tag != null && tag == getString(R.string.pay_with_bank_summary_terms_and_conditions_tag)) {
                    val title = getString(R.string.terms_and_conditions)
                    // The dialog is built only once per view. Its dismiss callback dismisses the
                    // same instance through the field.
                    if (termsDialog == null) {
                        val dialog = HtmlDialogFragment()
                        dialog.arguments =
                            Bundle().apply { putParcelable("args", HtmlDialogFragment.Factory.Args(title, "5")) }
                        dialog.dismissCallback = { termsDialog?.dismissAllowingStateLoss() }
                        termsDialog = dialog
                    }
                    termsDialog?.let { showDialogOnce(it, this) }
                }
            },
        )
    }

    /**
     * The card frame is always drawn. The header row with logo, name and chevron appears only
     * while expandedDefault is false, and the bank list appears only when expanded is true and
     * items is non-empty.
     */
    @Composable
    fun ExpandableSection(
        title: String,
        subtitle: String,
        complement: String,
        items: List<String> = emptyList(),
        expandedDefault: Boolean = false,
    ) {
        // The state starts false whatever expandedDefault is, and rememberSaveable keeps it across
        // configuration changes. Because it is not reset while the header is hidden, a list opened
        // earlier stays visible even when expandedDefault turns true.
        var expanded by rememberSaveable { mutableStateOf(false) }
        // title holds the institution logo, decoded once per value
        val icon = remember(title) { svgToBitmap(title) }
        Column(
            modifier =
                Modifier.heightIn(min = 72.dp)
                    .wrapContentHeight()
                    .border(1.5.dp, LocalAppColors.current.neutral.low, RoundedCornerShape(8.dp))
                    .background(LocalAppColors.current.primary.light)
                    .shimmer(expandedDefault),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (!expandedDefault) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(modifier = Modifier.size(16.dp))
                    // With a logo, 8 dp gaps surround the 48 dp image. Without one, a second 16 dp
                    // spacer keeps the name indented.
                    if (title.isNotEmpty()) {
                        Spacer(modifier = Modifier.size(8.dp))
                        AsyncImage(model = icon, contentDescription = null, modifier = Modifier.size(48.dp))
                        Spacer(modifier = Modifier.size(8.dp))
                    } else {
                        Spacer(modifier = Modifier.size(16.dp))
                    }
                    // Names longer than 15 characters are cut to their first 15 plus an ellipsis.
                    // A 20-character name shows 18 characters, while a name of exactly 15 is left
                    // unchanged.
                    val name = if (subtitle.length > 15) subtitle.substring(0, 15) + "..." else subtitle
                    Text(
                        text = name,
                        style =
                            LocalAppTypography.current.subtitle.bold.copy(
                                color = LocalAppColors.current.primary.main,
                            ),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter =
                            painterResource(
                                id =
                                    if (expanded) R.drawable.icon_outline_chevron_up
                                    else R.drawable.icon_outline_chevron_down,
                            ),
                        contentDescription = null,
                        modifier =
                            Modifier.padding(horizontal = 16.dp).composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    expanded = !expanded
                                }
                            },
                        tint = LocalAppColors.current.neutral.medium,
                    )
                }
            }

            if (expanded && items.isNotEmpty()) {
                BankList(items = items, complement = complement, subtitle = subtitle)
            }
        }
    }

    /**
     * Lists the companies under a heading chosen by count, then adds a see-details link that opens
     * the complement URL.
     */
    @Composable
    fun BankList(items: List<String>, complement: String, subtitle: String) {
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(LocalAppColors.current.neutral.lowest, RoundedCornerShape(8.dp)),
        ) {
            Text(
                text =
                    stringResource(
                        if (items.size == 1) R.string.select_bank_extended_info_title_one
                        else R.string.select_bank_extended_info_title,
                        items.size,
                        subtitle,
                    ),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = LocalAppTypography.current.subtitle.regular.copy(color = LocalAppColors.current.neutral.high),
            )

            items.forEach { item ->
                Text(
                    text = stringResource(R.string.select_bank_extended_info_item, item),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.high),
                )
            }

            Spacer(modifier = Modifier.size(16.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val normalText = getString(R.string.select_bank_see_details)
            Text(
                text = normalText,
                style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.high),
            )
            val boldText = getString(R.string.select_bank_see_details_complement)
            Text(
                text = boldText,
                modifier =
                    Modifier.clickable {
                        if (complement.startsWith("https://")) {
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(complement))
                            startActivity(intent)
                        }
                    },
                textDecoration = TextDecoration.Underline,
                style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.neutral.medium),
            )
        }
    }

    /**
     * Shows the data title and, beside a 4 dp bar, three label and value pairs taken from string
     * resources. visible is the loading flag: while it is true, both label and value are passed as
     * empty strings.
     */
    @Composable
    fun DataSection(visible: Boolean) {
        Text(
            text = stringResource(id = R.string.pay_with_bank_summary_data_title),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            style = LocalAppTypography.current.subtitle.bold.copy(color = LocalAppColors.current.primary.main),
        )
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .height(IntrinsicSize.Min)
                    .shimmer(visible),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier =
                    Modifier.fillMaxHeight()
                        .width(4.dp)
                        .background(LocalAppColors.current.neutral.medium, RoundedCornerShape(2.dp)),
            )
            Spacer(modifier = Modifier.size(4.dp))
            Column {
                val values =
                    listOf(
                        stringResource(id = R.string.pay_with_bank_summary_name_title) to
                                stringResource(id = R.string.pay_with_bank_summary_name_value),
                        stringResource(id = R.string.pay_with_bank_summary_cnpj_title) to
                                stringResource(id = R.string.pay_with_bank_summary_cnpj_value),
                        stringResource(id = R.string.pay_with_bank_summary_pix_title) to
                                stringResource(
                                    id = R.string.pay_with_bank_summary_pix_value,
                                ),
                    )

                values.forEach { (title, value) ->
                    InfoLabel(label = if (visible) "" else title, value = if (!visible) value else "")
                }
            }
        }
    }

    /**
     * Amount block of the payment card. The heading stays fixed and only the value line gets the
     * shimmer modifier.
     */
    @Composable
    fun ValueRow(value: String, isLoading: Boolean) {
        Text(
            text = stringResource(id = R.string.pay_with_bank_summary_value_title),
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = LocalAppTypography.current.body.bold.copy(color = LocalAppColors.current.primary.main),
        )
        Text(
            text = value,
            modifier =
                Modifier.fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .shimmer(isLoading),
            style = LocalAppTypography.current.heading.large.copy(color = LocalAppColors.current.neutral.medium),
        )

        Divider(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = LocalAppColors.current.neutral.low,
        )
    }

    /**
     * Title and value in the same color. The shimmer modifier is applied to the value line only.
     */
    @Composable
    fun InfoItem(title: String, value: String, isLoading: Boolean) {
        val textColor = LocalAppColors.current.primary.main
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            style = LocalAppTypography.current.subtitle.bold.copy(color = textColor),
        )
        Text(
            text = value,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).shimmer(isLoading),
            style = LocalAppTypography.current.body.bold.copy(color = textColor),
        )
    }

    /**
     * Stacks amount, data section, date and payment method inside one rounded, bordered card, with
     * the same loading flag passed to each. The payment method text is replaced by an empty string
     * while loading.
     */
    @Composable
    fun PaymentDetails(amount: String, date: String, isLoading: Boolean) {
        val shape = RoundedCornerShape(8.dp)
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .background(LocalAppColors.current.primary.light, shape)
                    .border(1.5.dp, LocalAppColors.current.neutral.low, shape),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ValueRow(value = amount, isLoading = isLoading)
            DataSection(isLoading)
            Spacer(modifier = Modifier.size(16.dp))
            InfoItem(
                title = stringResource(id = R.string.pay_with_bank_summary_payment_date),
                value = date,
                isLoading = isLoading,
            )
            Spacer(modifier = Modifier.size(16.dp))
            InfoItem(
                title = stringResource(id = R.string.pay_with_bank_summary_payment_method),
                value = if (isLoading) "" else stringResource(id = R.string.pay_with_bank_summary_payment_method_value),
                isLoading = isLoading,
            )
            Divider(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                color = LocalAppColors.current.neutral.low,
            )
            BottomInformation()
        }
    }

    /**
     * Info icon followed by a fixed message from a string resource, closing the payment card.
     */
    @Composable
    fun BottomInformation() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_solid_circle_information),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                tint = LocalAppColors.current.info.main,
            )
            Text(
                text = stringResource(id = R.string.pay_with_bank_summary_bottom_information),
                style = LocalAppTypography.current.body.regular.copy(color = LocalAppColors.current.primary.dark),
            )
        }
    }

    /**
     * The uiState parameter holds the institution logo string, not view model state. It is handed
     * to FragmentSubmitLambda together with the fragment. Whether the button is enabled is read
     * from viewModel.uiState at each recomposition.
     */
    @Composable
    fun ContinueButton(uiState: String) {
        ActionButton(
            modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 24.dp),
            text = stringResource(id = R.string.continue_payment_button_text),
            enabled = isEnabled(viewModel.uiState()),
            onClick = FragmentSubmitLambda(this, uiState),
        )
    }

    /**
     * Appends label as is and value in the bold body font family, within one caption-styled Text.
     */
    @Composable
    fun InfoLabel(
        label: String,
        value: String,
    ) {
        Text(
            text =
                buildAnnotatedString {
                    append(label)
                    withStyle(
                        style = SpanStyle(fontFamily = BodyTypography.bold.fontFamily),
                    ) {
                        append(value)
                    }
                },
            style = LocalAppTypography.current.caption.regular.copy(color = LocalAppColors.current.primary.main),
        )
    }

    // Shows the message dialog when loading the summary fails
    @Composable
    fun LoadData() {
        // onError builds the dialog only when the field is empty, so repeated errors reuse one
        // instance. Both the primary action and the dismiss event dismiss it through the field.
        collectAsState(
            viewModel.uiState(),
            onError = {
                if (messageDialog == null) {
                    messageDialog =
                        MessageDialog.newInstance(
                            primaryAction = { messageDialog?.dismissAllowingStateLoss() },
                            onDismissEvent = { messageDialog?.dismissAllowingStateLoss() },
                        )
                }
                messageDialog?.let { showDialogOnce(it, this) }
            },
        )
    }
}
