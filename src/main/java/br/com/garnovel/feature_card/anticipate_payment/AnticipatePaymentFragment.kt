/*
 * Shows a dialog where the user picks months from a list passed as JSON in the fragment arguments,
 * with a running total at the top. Selection always starts at the first month and extends in
 * order. renderHeader decodes the list and hands it to MonthSelectionContent, which owns one
 * saveable count of selected months. MonthColumn and MonthCheckbox read and write that count, and
 * each row also keeps its own saveable checked flag. The selected months are always the first
 * count items of the list, so the total and the confirm action both use that prefix, which is
 * passed to the injected StatementView.
 */
package br.com.garnovel.feature_card.anticipate_payment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.DialogScaffold
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import checkbox.Checkbox
import app.format.asCurrency
import anticipate.summary.MonthExtractModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.theme2.AppTheme
import app.theme.ColorToken
import card.callbacks.StatementView

class AnticipatePaymentFragment : DialogScaffold() {
    /**
     * Injected lazily through Koin, with this fragment passed as a definition parameter. It is
     * first read when the button is clicked.
     */
    private val viewModel: StatementView by inject { parametersOf(this) }

    @Composable
    override fun renderHeader() {
        // Reads the JSON from the "monthExtractModelList" argument. Missing arguments, a missing
        // key or a parse failure all end as an empty list, so the screen still renders with a zero
        // total and a disabled button.
        val monthExtractModels = arguments?.getString("monthExtractModelList")?.let { json ->
            try {
                // Decodes into an array with Gson's type adapter. The array is turned into a List
                // before it is handed on.
                Gson().getAdapter(TypeToken.get(Array<MonthExtractModel>::class.java)).fromJson(json)
            } catch (e: Exception) {
                null
            }
        }
        MonthSelectionContent(monthExtractModels?.toList() ?: emptyList())
    }

    @Composable
    override fun renderBody() {
        // The body only shows the dialog with its toolbar title. All month content is drawn
        // through renderHeader.
        ShowDialog(
            title = stringResource(
                id = R.string.anticipate_payment_toolbar_title
            ),
        )
    }

    @Composable
    fun MonthSelectionContent(monthExtractModelList: List<MonthExtractModel>) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Holds the number of months chosen, counted from the start of the list, and survives
            // configuration changes. It starts at 0 but becomes 1 once the first MonthCheckbox
            // composes.
            val selectedCount = rememberSaveable { mutableStateOf(0) }
            // Recomputed on each composition as the sum of the first selectedCount values. For
            // example, values 100.0, 50.0 and 30.0 with a count of 2 give 150.0. The index stays
            // in range because the count is only ever set to a row index, that index plus one, or
            // 1.
            var totalPrice = 0.0
            for (i in 0 until selectedCount.value) {
                totalPrice += monthExtractModelList[i].value
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.neutral.background),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 32.dp)
                        .background(AppTheme.colors.neutral.background),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.icon_outline_money),
                        contentDescription = null,
                    )
                    Text(
                        text = stringResource(R.string.total_price),
                        modifier = Modifier.padding(start = 8.dp),
                        style = AppTheme.typography.body.bold.copy(color = AppTheme.colors.neutral.gray1),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = totalPrice.asCurrency(),
                        style = AppTheme.typography.body.bold.copy(color = AppTheme.colors.neutral.gray1),
                    )
                }
            }

            Divider(color = AppTheme.colors.primary.border, thickness = 1.5.dp)

            // weight(1f) lets this scrolling column take the space left between the header and the
            // button.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.anticipate_select_month_in_sequence),
                    modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.title.regular.copy(color = AppTheme.colors.neutral.gray2),
                )

                MonthColumn(
                    items = monthExtractModelList,
                    selectedCount = selectedCount,
                )

                Spacer(modifier = Modifier.height(32.dp))
            }

            Divider(color = AppTheme.colors.primary.border, thickness = 1.dp)

            // Enabled only when at least one month is counted. On click it sends a copy of the
            // first selectedCount items, since subList is only a view over the original list.
            ActionButton(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.anticipate_select_button_text),
                enabled = selectedCount.value > 0,
                onClick = {
                    val selectedItems = monthExtractModelList.subList(0, selectedCount.value)
                    viewModel.showStatements(selectedItems.toList())
                },
            )
        }
    }

    /**
     * Draws one month row. Here selectedCount is the row's own flag and count is the shared number
     * of selected months. A non-first row shows as checked only when its flag is set and its index
     * is below count, so unchecking an earlier month visually clears later rows even though their
     * flags stay true.
     */
    @Composable
    fun MonthCheckbox(
        index: Int,
        selectedCount: MutableState<Boolean>,
        count: MutableState<Int>,
        enabled: Boolean,
        month: MonthExtractModel,
    ) {
        // The first month is always checked.
        val isFirstItem = index == 0
        // This writes to the shared count while the first month composes and nothing is counted
        // yet. It is how the first month is counted in the total without a click.
        if (isFirstItem && count.value < 1) {
            // Writing state during composition invalidates the scopes that read it. The parent
            // therefore recomposes, and the total then includes the first month.
            count.value = 1
        }

        // For example, with a count of 3, rows 1 and 2 show as checked if their flags are set,
        // while row 3 does not even if its flag is set.
        val checked: Boolean =
            isFirstItem || (selectedCount.value && index <= count.value - 1)

        // The change handler is remembered on the row's keys, so the same lambda is reused across
        // recompositions. Clicks on the first row change nothing.
        Checkbox(
            modifier = Modifier.padding(vertical = 8.dp),
            checked = checked,
            onCheckedChange = remember(isFirstItem, selectedCount, count, index) {
                { isChecked: Boolean ->
                    if (!isFirstItem) {
                        selectedCount.value = isChecked
                        // Checking index i selects months 0 to i, so the count becomes i + 1.
                        // Unchecking it keeps only the months before it, so the count becomes i;
                        // for example, unchecking index 2 leaves a count of 2.
                        if (isChecked) {
                            count.value = index + 1
                        } else {
                            count.value = index
                        }
                    }
                }
            },
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The label fills the bar_date format with the upper-cased month name and the
                    // last two characters of the year, so a year of "2024" shows as "24".
                    Text(
                        text = stringResource(
                            R.string.bar_date,
                            month.month.uppercase(),
                            month.year.takeLast(2),
                        ),
                        style = AppTheme.typography.body.regular.copy(color = AppTheme.colors.neutral.gray2),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // The amount is drawn in the primary text colour when the row is enabled and
                    // in gray otherwise.
                    Text(
                        text = month.value.asCurrency(),
                        style = AppTheme.typography.body.regular.copy(
                            color = if (enabled) {
                                AppTheme.colors.primary.text
                            } else {
                                AppTheme.colors.neutral.gray2
                            }
                        ),
                    )
                }
            },
            enabled = enabled,
        )
    }

    /**
     * Lays out one row per month in list order. A row is enabled when its index is at most the
     * shared count. With a count of 1, rows 0 and 1 accept input, and each later row stays
     * disabled until the count reaches its index.
     */
    @Composable
    fun MonthColumn(
        items: List<MonthExtractModel>,
        selectedCount: MutableState<Int>,
    ) {
        // Each iteration keeps a saveable checked flag that is tied to the row's position in the
        // composition.
        items.forEachIndexed { index, month ->
            val itemSelected = rememberSaveable { mutableStateOf(false) }
            val itemEnabled = index <= selectedCount.value

            Spacer(modifier = Modifier.height(16.dp))

            // The bordered card with the hint is used for the row at index count + 1; with a count
            // of 1 that is index 2.
            if (index == selectedCount.value + 1) {
                // The next selectable month is highlighted with a hint below it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(1.dp, AppTheme.colors.primary.border, RoundedCornerShape(8))
                        .background(AppTheme.colors.primary.background),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    ) {
                        MonthCheckbox(
                            index = index,
                            selectedCount = itemSelected,
                            count = selectedCount,
                            enabled = itemEnabled,
                            month = month,
                        )
                    }
                    Divider(color = AppTheme.colors.primary.border, thickness = 1.dp)
                    Text(
                        text = stringResource(R.string.anticipate_select_previous_month),
                        modifier = Modifier.padding(horizontal = 32.dp, vertical = 4.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.small.copy(color = AppTheme.colors.neutral.gray2),
                    )
                }
            } else {
                // Every other row gets a border and background chosen by whether it is enabled.
                Box(
                    modifier = Modifier
                        .border(
                            1.dp,
                            if (itemEnabled) AppTheme.colors.primary.border else AppTheme.colors.neutral.border,
                            RoundedCornerShape(8),
                        )
                        .background(
                            if (itemEnabled) AppTheme.colors.neutral.background else AppTheme.colors.primary.background
                        )
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                ) {
                    MonthCheckbox(
                        index = index,
                        selectedCount = itemSelected,
                        count = selectedCount,
                        enabled = itemEnabled,
                        month = month,
                    )
                }
            }
        }
    }
}
