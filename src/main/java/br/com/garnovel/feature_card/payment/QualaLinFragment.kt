/*
 * Displays one or more payment billets passed as JSON in the fragment arguments, each with its
 * amount, code line, a copy button and a share button, together with a box showing the total to
 * pay. renderHeader parses the arguments and fills the totalValue field, either from a given total
 * or by summing the billets. It then draws the billet list or, when no billet JSON arrives, calls
 * submit on the injected FormActions once. renderBody draws the header bar and the total box,
 * which reads the totalValue that renderHeader stored. Inside the list, a flag per billet and a
 * shared anyOpen flag decide the copy button's label.
 */
package br.com.garnovel.feature_card.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button2.LinkButton
import card.callbacks.FormActions
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import invoice.GetBilletItem
import invoice.GetBilletModel
import ui.scaffold.Scaffold
import app.userbar.Header
import app.permission.DialogScaffold
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.getAppColors
import app.theme2.getAppTypography
import app.format.asCurrency
import app.format.parseCurrency
import slip.actions.CopyCodeAction
import slip.actions.ShareSlipAction

class QualaLinFragment : DialogScaffold() {
    /**
     * Koin resolves FormActions with this fragment as its parameter; submit is reached both when
     * no billet JSON is passed and from the close button.
     */
    private val viewModel: FormActions by inject { parametersOf(this) }
    /**
     * Formatted total read by renderTotal; it is a plain property, not Compose state, so writing
     * it does not trigger a recomposition by itself.
     */
    private var totalValue = ""

    override fun getScreenName(): String = "Cartão | Pagar Fatura - Via Boleto"

    @Composable
    override fun renderHeader(){
        val billetArgs = arguments?.getString("billetsArgs")
        val billetTotalValue = arguments?.getString("billetsTotalValue")
        // Gson returns null for a null string, so billetData is null when no billet JSON was
        // passed, and the null-safe reads below depend on that.
        val billetData =  Gson().fromJson(billetArgs, GetBilletModel::class.java)

        // Without a given total, the billets' values are summed up
        totalValue = if(billetTotalValue != null){
            billetTotalValue
        } else{
            totalValue = ""
            // Each step parses the running total, adds the billet's parsed value and reformats the
            // sum, and billets without a value add 0.0; with billets worth 10.0 and 5.5, the
            // second step parses the formatted 10.0, adds 5.5 and stores 15.5 formatted.
            billetData?.billets?.forEach {
                totalValue = (totalValue.parseCurrency() + (it.value?.parseCurrency() ?: 0.0)).asCurrency()
            }
            totalValue
        }

        if(billetArgs != null){
            renderBilletList(billetData)
        }else{
            // With a constant key, the effect calls submit once when this branch enters
            // composition, not again on later recompositions.
            LaunchedEffect(true){
                viewModel.submit()
            }
        }
    }

    @Composable
    override fun renderBody() {
        // Back only logs the click and passes it to the activity's back dispatcher; it does not
        // call submit.
        val onBack: () -> Unit = {
            logButtonClick("back")
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Close logs the click and calls submit, the same call made when no billets are given.
        val onClose: () -> Unit = {
            logButtonClick("close")
            viewModel.submit()
        }

        Box {
            Header(
                title = stringResource(id = R.string.payment_slip_code_toolbar_title),
                showBack = true,
                onBackClick = onBack,
                onCloseClick = onClose,
                showClose = true
            )

            // renderTotal sits in the same Box as the header and is moved down by its own 64dp top
            // padding.
            Column {
                renderTotal()
            }
        }
    }

    @Composable
    fun renderBilletList(data: GetBilletModel){
        // One flag per billet, all starting false; a true flag makes that billet's copy button
        // show the copied label.
        val list = data.billets?.map {
            false
        }?.toMutableStateList()

        Scaffold(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shared flag, remembered across recompositions, that selects which of the two
            // branches below composes every billet.
            val anyOpen = remember { mutableStateOf(false) }

            // While anyOpen is false, a copy sets that billet's flag and anyOpen. The next
            // recomposition takes the first branch for every billet, where an effect keyed on Unit
            // starts as the branch enters composition and clears that billet's flag and anyOpen.
            // The list then returns to the second branch.
            list?.forEachIndexed { index, isOpen ->
                if (anyOpen.value) {
                    val item = data.billets?.get(index)
                    // Titles are shown only when there are at least two billets.
                    item!!.renderBilletItem(
                        index = index,
                        showHeader = data.billets?.size!! > 1,
                        expanded = isOpen,
                        onDismiss = {
                            list[index] = true
                        },
                    )
                    LaunchedEffect(Unit) {
                        list[index] = false
                        anyOpen.value = false
                    }
                } else {
                    val item = data.billets?.get(index)
                    item!!.renderBilletItem(
                        index = index,
                        showHeader = data.billets?.size!! > 1,
                        expanded = isOpen,
                        onDismiss = {
                            list[index] = true
                            anyOpen.value = true
                        },
                    )
                }

                // Spacing follows every billet, including the last.
                Spacer(modifier = Modifier.height(16.dp))
            }
            Spacer(modifier = Modifier.height(8.dp))

            Spacer(modifier = Modifier.height(24.dp))
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    @Composable
    fun renderTotal() {
        Box(
            modifier = Modifier.padding(start = 16.dp, top = 64.dp, end = 16.dp)
        ){
            Box(
                modifier = Modifier
                    .background(getAppColors().neutral.background, RoundedCornerShape(8.dp))
                    .border(1.5.dp, getAppColors().primary.border, RoundedCornerShape(8.dp))
                    .fillMaxWidth()
            ){
                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ){
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            modifier = Modifier.padding(top = 16.dp, end = 8.dp),
                            painter = painterResource(R.drawable.icon_outline_money),
                            contentDescription = null,
                            tint = getAppColors().neutral.text
                        )
                        Text(
                            text = stringResource(R.string.total_price),
                            modifier = Modifier.padding(top = 16.dp),
                            textAlign = TextAlign.Center,
                            style = getAppTypography().body.medium.copy(color = getAppColors().neutral.text)
                        )
                    }
                    // Shows the text as renderHeader last set it at the time this composes.
                    Text(
                        text = totalValue,
                        modifier = Modifier.padding(vertical = 16.dp),
                        textAlign = TextAlign.Center,
                        style = getAppTypography().heading.large.copy(color = getAppColors().neutral.text)
                    )
                }
            }
        }
    }

    @Composable
    fun GetBilletItem.renderBilletItem(
        index: Int,
        showHeader: Boolean,
        expanded: Boolean,
        onDismiss: (index: Int) -> Unit
    ) {
        // With titles shown, the number is one-based, so index 0 is titled 1 and index 2 is titled
        // 3; without titles the number is never displayed.
        val number = if (showHeader) { index + 1 } else { index }
        // A missing code line becomes an empty string, so both the text and the copy action
        // receive a non-null value.
        val codeLine = this.line.orEmpty()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(getAppColors().neutral.surface, RoundedCornerShape(8.dp))
                .border(1.dp, getAppColors().primary.border, RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            if (showHeader) {
                Text(
                    text = "${stringResource(R.string.payment_slip_code_card_title)} $number",
                    style = getAppTypography().bold.size14.copy(color = getAppColors().neutral.gray1)
                )
            }
            // A billet without a value shows a blank amount line.
            Text(
                text = this@renderBilletItem.value ?: "",
                modifier = Modifier.padding(top = 8.dp),
                style = getAppTypography().extraBold.size20.copy(color = getAppColors().primary.main)
            )
            Text(
                text = codeLine,
                modifier = Modifier.padding(vertical = 8.dp),
                style = getAppTypography().regular.size14.copy(color = getAppColors().neutral.gray2)
            )
            // Copying reports the copy (the item opens, showing "copied") through onDismiss.
            LinkButton(
                text = stringResource(
                    if (expanded) R.string.payment_slip_code_button_copied_action else R.string.payment_slip_code_button_copy
                ),
                onClick = { CopyCodeAction({ onDismiss(index) }, this@QualaLinFragment).invoke(codeLine) }
            )
            // ShareSlipAction itself is the click handler, built from this fragment and the whole
            // billet rather than only its code line.
            LinkButton(
                text = stringResource(R.string.share),
                onClick = ShareSlipAction(this@QualaLinFragment, this@renderBilletItem)
            )
        }
    }
}
