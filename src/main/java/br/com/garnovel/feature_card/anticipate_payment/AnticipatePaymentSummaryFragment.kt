/*
 * renderHeader reads the chosen months from the fragment arguments, sums their values and lays out
 * the list, the total and a continue button; renderBody only shows the dialog frame with the
 * toolbar title. The continue button hands the formatted total and the same list to the navigator,
 * so the amounts shown and the amounts passed on come from one parse.
 */
package br.com.garnovel.feature_card.anticipate_payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import anticipate.summary.MonthExtractModel
import app.format.asCurrency
import app.permission.DialogScaffold
import app.theme2.AppTheme
import app.ui3.ActionButton
import card.callbacks.StatementView
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The months chosen to anticipate (argument "monthExtractModelChosenList", JSON) with their
 * values and total; continuing opens the payment of that total (StatementView.showGroup).
 */
class AnticipatePaymentSummaryFragment : DialogScaffold() {

    /**
     * Resolved through Koin, with this fragment as parameter, on first use.
     */
    private val navigator: StatementView by inject { parametersOf(this) }

    /**
     * A missing argument or JSON that Gson cannot parse gives an empty list.
     */
    private fun chosenMonths(): List<MonthExtractModel> =
        arguments?.getString("monthExtractModelChosenList")?.let { json ->
            try {
                // Parsing into an array type keeps the element class at run time, which a List
                // type would lose to erasure. fromJson returns null for the JSON literal null, and
                // that case also ends in the empty list.
                Gson().getAdapter(TypeToken.get(Array<MonthExtractModel>::class.java)).fromJson(json)?.toList()
            } catch (e: Exception) {
                // Any parse failure is dropped here, so a malformed argument shows an empty list
                // with the button disabled instead of crashing.
                null
            }
        } ?: emptyList()

    @Composable
    override fun renderHeader() {
        // chosenMonths is not remembered, so the JSON is parsed again at each recomposition of the
        // header.
        val months = chosenMonths()
        // Example: months worth 120.0 and 80.5 give a total of 200.5, which is shown in ValueRow
        // and passed on as currency text; an empty list gives 0.0.
        val total = months.sumOf { it.value }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 72.dp)
        ) {
            // weight(1f) gives the scrolling list all the height left after the divider, total row
            // and button, which therefore stay pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                ExtractSection(stringResource(R.string.anticipate_select_month_in_sequence), months)
                Spacer(Modifier.height(16.dp))
            }
            Divider(color = AppTheme.colors.primary.border, thickness = 1.dp)
            ValueRow(stringResource(R.string.total_price), total)
            // Disabled while the list is empty, which includes a missing or unreadable argument.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.continue_button),
                enabled = months.isNotEmpty(),
                onClick = { navigator.showGroup(total.asCurrency(), months) }
            )
        }
    }

    @Composable
    override fun renderBody() {
        ShowDialog(title = stringResource(R.string.anticipate_payment_toolbar_title))
    }

    /**
     * The heading, then one row per month: "MON/YY" and its value.
     */
    @Composable
    fun ExtractSection(label: String, items: List<MonthExtractModel>) {
        Text(
            text = label,
            modifier = Modifier.padding(vertical = 16.dp),
            style = AppTheme.typography.title.regular.copy(color = AppTheme.colors.neutral.gray2),
        )
        items.forEach { month ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The month is upper-cased and only the last two characters of the year are kept,
                // so year "2025" gives "25"; a year shorter than two characters is used whole.
                Text(
                    text = stringResource(R.string.bar_date, month.month.uppercase(), month.year.takeLast(2)),
                    style = AppTheme.typography.body.regular.copy(color = AppTheme.colors.neutral.gray2),
                )
                // The weighted spacer pushes the value to the row's right edge; ValueRow uses the
                // same arrangement.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = month.value.asCurrency(),
                    style = AppTheme.typography.body.bold.copy(color = AppTheme.colors.primary.main),
                )
            }
            // A divider follows every row, the last one included.
            Divider(color = AppTheme.colors.primary.border, thickness = 0.5.dp)
        }
    }

    /**
     * The total of the chosen months.
     */
    @Composable
    fun ValueRow(label: String, total: Double) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_outline_money),
                contentDescription = null,
            )
            Text(
                text = label,
                modifier = Modifier.padding(start = 8.dp),
                style = AppTheme.typography.body.bold.copy(color = AppTheme.colors.neutral.gray1),
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = total.asCurrency(),
                style = AppTheme.typography.body.bold.copy(color = AppTheme.colors.neutral.gray1),
            )
        }
    }
}
